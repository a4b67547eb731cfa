/*
 * Shows a bottom dialog of four locker box sizes built from a SizeNumer, lets the user pick a size
 * that still has free boxes, and on confirm opens ScanActivity with the cabinet data and the
 * chosen size. setData resets the selection, builds the rows and binds the tap and confirm
 * handlers. It must therefore run after initDialog has stored recyclerView and confirmView. A row
 * tap writes selectedBox and selectedSize, and on each rebind the adapter highlights the row whose
 * size equals selectedSize.
 */
package com.jalvovex.dialog.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ft.sdk.FTAutoTrack;
import com.hjq.toast.ToastUtils;
import com.jalvovex.R;
import com.jalvovex.activity.ScanActivity;
import com.jalvovex.base.BaseDialog;
import com.jalvovex.bean.Boxs;
import com.jalvovex.bean.CabinetMode;
import com.jalvovex.bean.SizeNumer;
import com.jalvovex.utils.ActivityControUtils;

import java.util.ArrayList;
import java.util.List;

public class DialogReserveCabinetChose extends BaseDialog {
public RecyclerView recyclerView;
public TextView confirmView;

public Boxs selectedBox=null;
public int selectedSize =-1;
/**
 * Used as the package context of the Intent that starts ScanActivity.
 */
public Context context;

public DialogReserveCabinetChose(Context context) {
        super(context);
        this.context=context;
        }

@Override
public Dialog initDialog(Context context) {
        View inflate= View.inflate(context, R.layout.dialog_dialogreservecabinetchose,null);
        recyclerView=inflate.findViewById(R.id.recycler);
        confirmView=inflate.findViewById(R.id.tv_goon);
        inflate.findViewById(R.id.tv_canlse).setOnClickListener(this::onCancelClick);
        inflate.findViewById(R.id.iv_dismis).setOnClickListener(this::onDismissClick);
        inflate.findViewById(R.id.tv_dismie).setOnClickListener(this::onCloseClick);
        return initMatchDialog(inflate,context,Gravity.BOTTOM,android.R.style.Animation_Dialog);
        }

public void setData(CabinetMode data, SizeNumer sizeNumer) {
        // Clears any selection left from an earlier setData call, so a reopened dialog starts with
        // no highlighted row and confirm shows the toast until a row is tapped.
        selectedBox=null;
        selectedSize =-1;

        List<Boxs> boxsList=new ArrayList<>();
        // Rows go in a fixed order (large, middle, small, mini) with size values 2 to 5; a null
        // sizeNumer leaves the list empty, and confirm can then only show the toast.
        if (sizeNumer!=null) {
        boxsList.add(new Boxs(sizeNumer.getLargeboxPrice(),sizeNumer.getLargeboxSum(),sizeNumer.getLeaseLargeboxSum(),"大箱格",2));
        boxsList.add(new Boxs(sizeNumer.getMiddleboxPrice(),sizeNumer.getMiddleboxSum(),sizeNumer.getLeaseMiddleboxSum(),"中箱格",3));
        boxsList.add(new Boxs(sizeNumer.getSmallboxPrice(),sizeNumer.getSmallboxSum(),sizeNumer.getLeaseSmallboxSum(),"小箱格",4));
        boxsList.add(new Boxs(sizeNumer.getMiniboxPrice(),sizeNumer.getMiniboxSum(),sizeNumer.getLeaseMiniboxSum(),"迷你箱格",5));

        }
        Myadapter adapter = new Myadapter(R.layout.item_makeorderbox, boxsList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> onItemSelected(boxsList, adapter, adapter1, view, position));
        confirmView.setOnClickListener(v -> onConfirmClick(data, v));
    }

    private void onItemSelected(List<Boxs> boxsList, Myadapter adapter, BaseQuickAdapter adapter1, View view, int position) {
        // Only rows whose free count is above zero can be selected, and taps on other rows are
        // ignored; notifyDataSetChanged redraws every row so the highlight moves to the new size.
        if (boxsList.get(position).getBoxSum()>0) {
            selectedBox=boxsList.get(position);

            selectedSize = boxsList.get(position).getSize();
            adapter.notifyDataSetChanged();
        }
    }

    private void onConfirmClick(CabinetMode data, View v) {
        FTAutoTrack.trackViewOnClick(v);
        if (selectedBox!=null){
            // The chosen size travels as the size extra. CLEAR_TOP with SINGLE_TOP means that if
            // ScanActivity is already in the task, the activities above it are finished and that
            // instance receives the intent instead of a new one being created.
            Intent intent = new Intent(context, ScanActivity.class).putExtra("data", data).putExtra("size", selectedBox.getSize());
             intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
             ActivityControUtils.startActivity(intent);
            dismissDialog();

        }else{
            ToastUtils.show("请先选择箱格");
        }

    }

private void onCancelClick(View v) {
    FTAutoTrack.trackViewOnClick(v);
    dismissDialog();
}

private void onDismissClick(View v) {
    FTAutoTrack.trackViewOnClick(v);
    dismissDialog();
}

private  void onCloseClick(View v) {
    FTAutoTrack.trackViewOnClick(v);
    dismissDialog();
}

    public class Myadapter extends BaseQuickAdapter<Boxs, BaseViewHolder> {
        public Myadapter(int layoutResId, @Nullable List<Boxs> data) {
            super(layoutResId, data);
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void convert(BaseViewHolder helper, Boxs item) {
            // Both branches set visibility, text and colour because view holders are reused, so a
            // row without lease boxes must undo whatever an earlier row with them set.
            if (item.getLeaseNum() > 0) {
                helper.setVisible(R.id.tv_lease_sum, true);
                helper.setText(R.id.tv_lease_sum, "整租：" + item.getLeaseNum());
                helper.setTextColor(R.id.tv_lease_sum, ContextCompat.getColor(mContext, item.getSize() == getSelectedSize(DialogReserveCabinetChose.this) ? R.color.white : R.color.done));
            } else {
                helper.setVisible(R.id.tv_lease_sum, false);
                helper.setTextColor(R.id.tv_lease_sum, ContextCompat.getColor(mContext, R.color.c3333));
                helper.setText(R.id.tv_lease_sum, "整租：" + 0);
            }
            helper.setText(R.id.tv_box_name, item.getBoxName())
                    .setText(R.id.tv_sum, "可用：" + item.getBoxSum());
            LinearLayout ll_father = helper.getView(R.id.ll_father);
            helper.setGone(R.id.tv_price, false);
        // Rows with no free boxes get the lock background, and rows with free boxes are repainted
        // below. Selecting the size-3 row gives it the theme background and white text, while
        // other rows with free boxes get the done background and colour.
        ll_father.setBackground(ContextCompat.getDrawable(mContext,item.getBoxSum()==0?R.drawable.bg_openlock_10dp  :R.drawable.bg_white_content));
        if (item.getBoxSum()>0){
        ll_father.setBackground(ContextCompat.getDrawable(mContext,item.getSize() == getSelectedSize(DialogReserveCabinetChose.this) ?R.drawable.bg_theme_10dp :R.drawable.bg_status_done));
        helper.setTextColor(R.id.tv_sum, ContextCompat.getColor(mContext,item.getSize() == getSelectedSize(DialogReserveCabinetChose.this) ?R.color.white :R.color.done));
        helper.setTextColor(R.id.tv_box_name, ContextCompat.getColor(mContext,item.getSize() == getSelectedSize(DialogReserveCabinetChose.this) ?R.color.white:R.color.done));
        }
        }
        }
/**
 * Static accessor the adapter uses to read the enclosing dialog's selectedSize.
 */
public static int getSelectedSize(DialogReserveCabinetChose dialog){
        return dialog.selectedSize;
        }
        }
