/*
 * Base for pages that supply a layout id and setup hooks. onCreateView inflates the layout without
 * attaching it, and onViewCreated then runs initView on the new view, followed by initListener.
 */
package com.jalvovex.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Inflates getLayoutId(), then calls initView and initListener; a page calls initData itself once
 * its views are found.
 */
public abstract class BaseFragment extends Fragment {

    public abstract int getLayoutId();

    public abstract void initView(View view);

    public abstract void initListener();

    public abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before initListener so that listeners can be set on the views it has
        // looked up.
        initView(view);
        initListener();
    }
}
