package com.jalvovex.load;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.jalvovex.R;
import com.jalvovex.databinding.DialogLoadingBinding;

/**
 * The one loading dialog the app shows while a request runs: opened with a context and a message,
 * or as a fragment on a FragmentManager; a later show replaces the one showing.
 */
public class DialogTool {
    private static Dialog dialog;
    private static LoadingFragment fragment;

    public static void showProgressDialog(Context context, String message) {
        show(context, message, false);
    }

    /** Like showProgressDialog, but the soft keyboard stays up under the dialog. */
    public static void showProgressDialogKeepKeyboard(Context context, String message) {
        show(context, message, true);
    }

    /** Does nothing without a FragmentManager, or once its state is saved. */
    public static void showProgressDialog(FragmentManager manager) {
        if (manager == null || manager.isStateSaved()) {
            return;
        }
        dismissProgressDialog();
        fragment = new LoadingFragment();
        manager.beginTransaction().add(fragment, "loading").commitAllowingStateLoss();
    }

    public static void dismissProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        if (fragment != null && fragment.getFragmentManager() != null) {
            fragment.dismissAllowingStateLoss();
        }
        fragment = null;
    }

    private static void show(Context context, String message, boolean keepKeyboard) {
        dismissProgressDialog();
        DialogLoadingBinding binding = DialogLoadingBinding.inflate(LayoutInflater.from(context));
        if (!TextUtils.isEmpty(message)) {
            binding.tx.setText(message);
        }
        dialog = new Dialog(context, R.style.dialog_untran);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(false);
        if (keepKeyboard) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        dialog.show();
    }

    public static class LoadingFragment extends DialogFragment {
        public LoadingFragment() {
            setCancelable(false);
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            return DialogLoadingBinding.inflate(inflater, container, false).getRoot();
        }
    }
}
