/*
 * Shows one order's operation history in a RecyclerView. initView finds the list and fills it, and
 * refreshData replaces the order and fills it again. Each fill builds a new adapter over the
 * order's record list. The inner adapter turns each record's numeric user type, operation type and
 * status into display text, text colors and a background.
 */
package com.jalvovex.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvovex.R;
import com.jalvovex.base.BaseFragment;
import com.jalvovex.bean.OrderNewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the operation records of one order. The no-argument constructor is used when the system
 * restores the fragment; until an order is supplied through refreshData the list stays empty.
 */
public class OrderOperationRight extends BaseFragment {
    /**
     * Replaced by a new instance on every initData call.
     */
    private Myadapter myadapter;
    private RecyclerView recycler;
    private OrderNewModel dataModel;

    public OrderOperationRight() {
    }

    /**
     * Only stores the order; the list is filled once initView has found the RecyclerView.
     */
    public OrderOperationRight(OrderNewModel dataModel) {
        this.dataModel = dataModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_ordernsmscenter;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view) {
        recycler = view.findViewById(R.id.recycler);
        initData();
    }

    /**
     * Must follow initView, because initData sets the adapter on recycler, which initView assigns.
     */
    public void refreshData(OrderNewModel dataModel) {
        this.dataModel = dataModel;
        initData();
    }

    @Override
    public void initData() {
        // A missing order or a null or empty list shows an empty adapter, so no old rows remain.
        if (dataModel != null && dataModel.getOperateRecordVos() != null && dataModel.getOperateRecordVos().size() > 0) {
            myadapter = new Myadapter(R.layout.item_operationlist, dataModel.getOperateRecordVos());
            recycler.setAdapter(myadapter);
        } else {
            myadapter = new Myadapter(R.layout.item_operationlist, new ArrayList<OrderNewModel.operateRecordVos>());
            recycler.setAdapter(myadapter);
        }
    }

    public class Myadapter extends BaseQuickAdapter<OrderNewModel.operateRecordVos, BaseViewHolder> {

        public Myadapter(int layoutResId, @Nullable List<OrderNewModel.operateRecordVos> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(BaseViewHolder helper, OrderNewModel.operateRecordVos item) {
            helper.setText(R.id.tv_time,item.getCreatedAt());

            TextView tv_type = helper.getView(R.id.tv_type);
            TextView tv_content = helper.getView(R.id.tv_content);
            TextView tv_status = helper.getView(R.id.tv_status);
            int userType = item.getUserType();
            switch (userType) {
                case 1:
                    tv_type.setText("快递员");
                    break;
                case 2:
                    tv_type.setText("用户");
                    break;
                case 3:
                    tv_type.setText("管理员");
                    break;
                case 4:
                    tv_type.setText("小管家");
                    break;
                case 5:
                    tv_type.setText("合作商");
                    break;
            }
            // The codes come in groups of hundreds. 301 to 304 and 401 to 404 map to the same four
            // labels, and 104, 304 and 404 all show the same recycling text.
            int operateType = item.getOperateType();
            switch (operateType){
                case 101:
                    tv_content.setText("普通投递");
                    break;
                case 102:
                    tv_content.setText("预约投递");
                    break;
                case 103:
                    tv_content.setText("取消订单");
                    break;
                case 104:
                    tv_content.setText("回收");
                    break;
                case 201:
                    tv_content.setText("用户取件");
                    break;
                case 202:
                    tv_content.setText("用户输入取件码");
                    break;
                case 301:
                    tv_content.setText("开箱测试");
                    break;
                case 302:
                    tv_content.setText("远程开箱");
                    break;
                case 303:
                    tv_content.setText("取件");
                    break;
                case 304:
                    tv_content.setText("回收");
                    break;
                case 401:
                    tv_content.setText("开箱测试");
                    break;
                case 402:
                    tv_content.setText("远程开箱");
                    break;
                case 403:
                    tv_content.setText("取件");
                    break;
                case 404:
                    tv_content.setText("回收");
                    break;
            }
            // Only status 1 counts as success; 0, negative or any other value gets the failure
            // text, color and background.
            if (item.getStatus()==1){
                tv_status.setText("成功");
                tv_status.setTextColor(tv_status.getResources().getColor(R.color.done));
                tv_status.setBackgroundResource(R.drawable.bg_status_done);
            }else {
                tv_status.setText("失败");
                tv_status.setTextColor(tv_status.getResources().getColor(R.color.todo));
                tv_status.setBackgroundResource(R.drawable.bg_status_todo);

            }

        }
    }
}
