/*
 * Shows a bottom dialog listing the box sizes already reserved in a locker, lets the user pick one
 * size, and on confirm hands a concrete reserved box of that size to the caller's listener.
 * initDialog stores recyclerView and confirmView, and setData then fills them, so setData needs
 * initDialog to have run first. A row tap stores the row in selectedBox and its size in
 * selectedSize. The adapter redraws every row by comparing its size with selectedSize, and the
 * confirm handler uses selectedBox to choose the box it passes to DiloagClick.ok.
 */
package com.jalvovex.dialog.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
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
import com.jalvovex.base.BaseDialog;
import com.jalvovex.bean.CabinetMode;
import com.jalvovex.bean.LockerInfo;
import com.jalvovex.utils.SizeUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public class DialogBoxYueOk extends BaseDialog {
    public RecyclerView recyclerView;
    public TextView confirmView;

    /**
     * These stay null and -1 until a row with a positive count is tapped; -1 equals no positive
     * size, so no row starts highlighted.
     */
    public LockerInfo.AppointmentBoxsInfo selectedBox=null;
    public int selectedSize =-1;
    public DiloagClick listener;

    public DialogBoxYueOk(Context context,DiloagClick listener) {
        super(context);
        this.listener=listener;
    }

    @Override
    public Dialog initDialog(Context context) {
        View inflate = View.inflate(context, R.layout.dialog_dialogreservecabinetchose, null);
        recyclerView = inflate.findViewById(R.id.recycler);
        confirmView = inflate.findViewById(R.id.tv_goon);
        TextView title = inflate.findViewById(R.id.tv_title);
        title.setText("已预约箱格");
        confirmView.setText("预约投递");
        inflate.findViewById(R.id.tv_canlse).setOnClickListener(this::onCancelClick);
        inflate.findViewById(R.id.iv_dismis).setOnClickListener(this::onDismissClick);
        inflate.findViewById(R.id.tv_dismie).setOnClickListener(this::onCloseClick);
        return initMatchDialog(inflate, context, Gravity.BOTTOM, android.R.style.Animation_Dialog);
    }

    /**
     * Copies the reserved-size entries into a new list that the adapter and the tap handler share,
     * and binds confirm to this info so confirming searches the same LockerInfo's boxes.
     */
    public void setData(LockerInfo info, CabinetMode data) {
        List<LockerInfo.AppointmentBoxsInfo> appointmentBoxsInfoList = new ArrayList<>();

        appointmentBoxsInfoList.addAll(info.getAppointmentBoxsInfo());

        Myadapter adapter = new Myadapter(R.layout.item_makeorderbox, appointmentBoxsInfoList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> onItemSelected(appointmentBoxsInfoList, adapter, adapter1, view, position));
        confirmView.setOnClickListener(v -> onConfirmClick(info, v));
    }

    /**
     * Compares a box's size with the selected row's size; it is only called from onConfirmClick
     * after selectedBox was checked non-null.
     */
    private boolean isSameSize(LockerInfo.AppointmentBoxsModel appointmentBoxs) {
        return appointmentBoxs.getSize() == selectedBox.getSize();
    }

    private void onItemSelected(List<LockerInfo.AppointmentBoxsInfo> appointmentBoxsInfoList, Myadapter adapter, BaseQuickAdapter adapter1, View view, int position) {
        // Taps on rows with a count of zero or less are ignored and leave the current selection as
        // is; notifyDataSetChanged rebinds all rows so the old highlight is cleared and the new
        // one drawn.
        if (appointmentBoxsInfoList.get(position).getNum()>0) {
            selectedBox=appointmentBoxsInfoList.get(position);

            selectedSize = appointmentBoxsInfoList.get(position).getSize();
            adapter.notifyDataSetChanged();
        }
    }

    private void onConfirmClick(LockerInfo infos, View v) {
        FTAutoTrack.trackViewOnClick(v);
        if (selectedBox!=null){
            // Picks the reserved box with the lowest id among those whose size matches the
            // selection: with matching boxes of ids 12 and 7, the listener receives the one with
            // id 7. If none match, a toast is shown and the dialog stays open.
            List<LockerInfo.AppointmentBoxsModel> list=infos.getAppointmentBoxs().stream().filter(this::isSameSize).sorted(Comparator.comparing(LockerInfo.AppointmentBoxsModel::getId)).collect(Collectors.toList());
            if (list!=null&&list.size()>0) {
                LockerInfo.AppointmentBoxsModel appointmentBoxs = list.get(0);
                if (listener!=null){
                    listener.ok(appointmentBoxs);
                }
                dismissDialog();
            }else {
                ToastUtils.show("请先预约箱格");
            }
        }else{
            ToastUtils.show("请先预约箱格");

        }

    }

    /**
     * All three close controls record the click and dismiss without calling the listener.
     */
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

    public interface DiloagClick {
        void ok(LockerInfo.AppointmentBoxsModel appointmentBoxs);

        void cancle();
    }
    public class Myadapter extends BaseQuickAdapter<LockerInfo.AppointmentBoxsInfo, BaseViewHolder> {
        public Myadapter(int layoutResId, @Nullable List<LockerInfo.AppointmentBoxsInfo> data) {
            super(layoutResId, data);
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void convert(BaseViewHolder helper, LockerInfo.AppointmentBoxsInfo item) {
            helper.setText(R.id.tv_box_name, SizeUtils.getSizeStr(item.getSize()))
                    .setText(R.id.tv_sum, "可用：" + item.getNum());
            LinearLayout ll_father = helper.getView(R.id.ll_father);
            // setGone with false keeps the price view collapsed on every row.
            helper.setGone(R.id.tv_price, false);
        // Size 0 rows keep this background and any positive size overwrites it below: with
        // selectedSize 3, a size-3 row gets the theme background and white text, while a size-2
        // row gets the done background and colour.
        ll_father.setBackground(ContextCompat.getDrawable(mContext, item.getSize()==0?R.drawable.bg_openlock_10dp:R.drawable.bg_white_content));
            if (item.getSize()>0){
                ll_father.setBackground(ContextCompat.getDrawable(mContext, item.getSize() == getSelectedSize(DialogBoxYueOk.this) ?R.drawable.bg_theme_10dp :R.drawable.bg_status_done));
                helper.setTextColor(R.id.tv_sum, ContextCompat.getColor(mContext,item.getSize() == getSelectedSize(DialogBoxYueOk.this) ?R.color.white :R.color.done));
                helper.setTextColor(R.id.tv_box_name, ContextCompat.getColor(mContext, item.getSize() == getSelectedSize(DialogBoxYueOk.this) ? R.color.white : R.color.done));
            }
        }
    }
    /**
     * Lets the inner adapter read selectedSize of the dialog passed in, which in this class is the
     * enclosing one.
     */
    public static int getSelectedSize(DialogBoxYueOk dialog) {
        return dialog.selectedSize;
    }
}
