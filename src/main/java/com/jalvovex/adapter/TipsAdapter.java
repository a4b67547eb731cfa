/*
 * Binds a list of strings to rows of the layout whose id is passed in, writing each string into
 * the tv_tips text view through BaseQuickAdapter.
 */
package com.jalvovex.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvovex.R;

import java.util.List;

public class TipsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {



    public TipsAdapter(int i, @Nullable List<String> list) {
        super(i, list);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, String s) {
        baseViewHolder.setText(R.id.tv_tips,s);

    }
}
