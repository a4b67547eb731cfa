/*
 * Shows a bottom dialog that looks up local recipients by the last digits of a phone number and
 * returns the chosen one through DiloagClick. onSearchClick checks the typed text, queries the V2
 * user store with a reversed pattern and plotId, and fills each user's address from the V3 store.
 * It then calls setData, which installs a PhoneUserAdapter whose item taps call ok and dismiss.
 * The close control, the bottom bar and a cancel of the dialog all report cancle, and plotId, set
 * through setPlotId, is passed to both queries.
 */
package com.jalvovex.dialog.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ft.sdk.FTAutoTrack;
import com.ft.sdk.garble.utils.TrackLog;
import com.hjq.toast.ToastUtils;
import com.jalvovex.MyApplication;
import com.jalvovex.R;
import com.jalvovex.adapter.PhoneUserAdapter;
import com.jalvovex.base.BaseDialog;
import com.jalvovex.bean.LocalUserNewV2;
import com.jalvovex.dao.DBLocalUserNewV2Contorller;
import com.jalvovex.dao.DBLocalUserNewV3Contorller;

import java.util.List;

public class PhoneSelectDialogOk extends BaseDialog {
    public RecyclerView recyclerView;
    public RelativeLayout searchLayout,emptyLayout;
    public EditText searchInput;
    public TextView bottomTitle, emptyText;
    public Button confirmButton;
    public Context context;
    public final DiloagClick listener;
    public LinearLayout bottomLayout;
    public Long plotId;
    public String lockerNo;

    public PhoneSelectDialogOk(Context context, DiloagClick listener) {
        super(context);
        this.context = context;
        this.listener=listener;
        // dialog is used right after super(context), so the base constructor must already have
        // created it; any cancel of the dialog reaches listener.cancle through this.
        dialog.setOnCancelListener(d -> listener.cancle());
    }

    @Override
    public Dialog initDialog(Context context) {
        View inflate = View.inflate(context, R.layout.dialog_phone_select, null);

        recyclerView = inflate.findViewById(R.id.recycler);
        bottomTitle = inflate.findViewById(R.id.tv_bottom_title);
        bottomLayout = inflate.findViewById(R.id.tv_bottom);
        emptyText = inflate.findViewById(R.id.tv_empty);
        searchLayout = inflate.findViewById(R.id.rl_search);
        searchInput = inflate.findViewById(R.id.ec_search);
        emptyLayout = inflate.findViewById(R.id.rl_empty);
        confirmButton = inflate.findViewById(R.id.button);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(llm);
        inflate.findViewById(R.id.ll_close).setOnClickListener(this::onCloseClick);
        inflate.findViewById(R.id.tv_bottom).setOnClickListener(this::onBottomClick);
        confirmButton.setOnClickListener(this::onSearchClick);
        return initMatchDialog(inflate, context, Gravity.BOTTOM, android.R.style.Animation_Dialog);
    }

    /**
     * Both close paths dismiss first and then report cancle, the same callback a dialog cancel
     * gives.
     */
    private void onCloseClick(View v) {
        FTAutoTrack.trackViewOnClick(v);
        dismissDialog();
        listener.cancle();
    }

    private void onBottomClick(View v) {
        FTAutoTrack.trackViewOnClick(v);
        dismissDialog();
        listener.cancle();
    }

    private void onSearchClick(View v) {
        FTAutoTrack.trackViewOnClick(v);
        String key = searchInput.getText().toString();
        // Input shorter than four characters shows the empty state and its toast without querying;
        // the check counts characters, not digits.
        if (key.length() < 4) {
            showEmptyState();
            return;
        }
        // Reverses the input and appends a trailing %, so 1234 becomes 4321%, which queryLocalUser
        // receives together with plotId.
        StringBuilder reverseSb = new StringBuilder(key);
        String reverseStr = reverseSb.reverse().append("%").toString();
        TrackLog.e("dealJudgeExistPhone","reverseStr = "+reverseStr);
        List<LocalUserNewV2> localUserV2List = DBLocalUserNewV2Contorller.getInstance().queryLocalUser(reverseStr,plotId);
        // A null result is treated like too-short input, while an empty list goes on through
        // setData below with the not-found text.
        if (localUserV2List == null) {
            showEmptyState();
            return;
        }
        // Overwrites each returned user's address with the one queryMaxTimesAddress gives for that
        // mobile and plotId, before the list is shown.
        for (LocalUserNewV2 localUserNewV2 : localUserV2List) {
            String queryMaxTimesAddress = DBLocalUserNewV3Contorller.getInstance().queryMaxTimesAddress(localUserNewV2.getUserMobile(),plotId);
            localUserNewV2.setUserAddress(queryMaxTimesAddress);
        }
        if (localUserV2List.isEmpty()){
            emptyText.setText("未查询到收件人信息");
        }
        // Passing false shows the search bar and search title and hides the bottom bar; an empty
        // key is handed to the adapter.
        setData(localUserV2List, "", false);
        hideKeyboard(v);
    }

    private void onUserSelected(LocalUserNewV2 item) {
        listener.ok(item);
        dismissDialog();
    }
    /**
     * Hides the soft keyboard using the window token of the given view, as onSearchClick does with
     * its button.
     */
    public final void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public Long getPlotId() {
        return plotId;
    }

    public final void showEmptyState() {
        ToastUtils.show("请先输入有效的后四位手机号！");
        emptyLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
    }

    /**
     * Builds a new adapter on every call, so item taps always come from the latest list. The empty
     * layout and the recycler swap on whether the list is empty, and showBottom true hides the
     * search bar and shows the bottom bar instead.
     */
    public void setData(List<LocalUserNewV2> localUserV2List, String key, boolean showBottom) {
        if (showBottom){
            bottomTitle.setText("匹配收件人");
            searchLayout.setVisibility(View.GONE);
        }else {
            bottomTitle.setText("收件人查询");
            searchLayout.setVisibility(View.VISIBLE);
        }
        PhoneUserAdapter adapter = new PhoneUserAdapter(MyApplication.getInstance(), localUserV2List, key);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(item -> {
            onUserSelected(item);
        });
        emptyLayout.setVisibility(localUserV2List.isEmpty()?View.VISIBLE:View.GONE);
        recyclerView.setVisibility(localUserV2List.isEmpty()?View.GONE:View.VISIBLE);
        bottomLayout.setVisibility(showBottom?View.VISIBLE:View.GONE);
    }
    public void setPlotId(Long plotId) {
        this.plotId = plotId;
    }

    public void setLockerNo(String lockerNo) {
        this.lockerNo = lockerNo;
    }

    public interface DiloagClick {
        void ok(LocalUserNewV2 item);
        void cancle();

        /**
         * A phone and name to register for the residence and locker; callers without that step
         * keep this no-op.
         */
        default void onSubmitMobile(String phone, String name, Long residentialId, String lockerNo) {
        }
    }

}
