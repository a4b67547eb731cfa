/*
 * Shows the SMS send records of one order as a list of rows. The order comes from the constructor
 * or from refreshData. initView finds the RecyclerView and calls initData, which copies the
 * order's SMS rows into a new list and attaches a new adapter each time. The adapter's convert
 * fills each row with the phone number and send time, a sender label worked out from the SMS
 * number and the outer order's type, and a status badge worked out from the report code. Because
 * initData uses the recycler, refreshData works only after initView has run.
 */
package com.jalvovex.ui;

import android.text.TextUtils;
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

public  class  OrderSMSCenter extends BaseFragment {
    private RecyclerView recycler;
    private Myadapter myadapter;
    /**
     * Rows handed to the current adapter; initData replaces this list on every call instead of
     * changing it in place.
     */
    private List<OrderNewModel.SmsVosModel> list;
    /**
     * Order whose SMS rows are shown; the adapter also reads its order type for the sender label.
     */
    private OrderNewModel dataModel;

    public OrderSMSCenter() {
    }

    public OrderSMSCenter( OrderNewModel dataModel)
    {
        this.dataModel=dataModel;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        list=new ArrayList<>();
        // Rows are copied into a fresh list on every call. A restored page has no order until
        // refreshData; getSmsVos() must not return null, or addAll throws.
        if (dataModel != null) {
            list.addAll(dataModel.getSmsVos());
        }
        myadapter=new Myadapter(R.layout.item_smslist,list);
        recycler.setAdapter(myadapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_ordernsmscenter;
    }

    @Override
    public void initView(View view) {
        recycler=(RecyclerView)view.findViewById(R.id.recycler);
        initData();
    }

    /**
     * Swaps in a new order and rebuilds both the list and the adapter from it.
     */
    public void refreshData(OrderNewModel dataModel)
    {
        this.dataModel=dataModel;
        initData();

    }
    public class Myadapter extends BaseQuickAdapter<OrderNewModel.SmsVosModel ,BaseViewHolder>
    {
        public Myadapter(int layoutResId,  @Nullable List<OrderNewModel.SmsVosModel> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(BaseViewHolder helper, OrderNewModel.SmsVosModel item) {
            helper.setText(R.id.tv_phome,item.getMobile()).setText(R.id.id_sendtime,item.getCreatedAt());
            // Sender label: 206 gives 系统; 204 or 205 give 小管家; 201–203, 207 or 208 on order type 3
            // give 用户; 201–203 on order type 1 or 2 give 快递员; anything else gives an empty label.
            // For example, 207 on order type 1 shows nothing.
            helper.setText(R.id.tv_send_user,item.getSmsNo()== 206?"系统":(item.getSmsNo()==204||item.getSmsNo()==205)?"小管家":(((item.getSmsNo()==201||item.getSmsNo()==202||item.getSmsNo()==203||item.getSmsNo()==207||item.getSmsNo()==208)&&dataModel.getOrderType()==3)?"用户" : ((item.getSmsNo()==201||item.getSmsNo()==202||item.getSmsNo()==203)&&(dataModel.getOrderType()==1||dataModel.getOrderType()==2))?"快递员":""));
            TextView textView=helper.getView(R.id.tv_staat);
            String sms_status=item.getReportCode();
            // Rows are recycled, so every bind first hides the error views and applies the pending
            // style; otherwise a row could keep the success colours or the error text of a row
            // bound earlier.
            helper.setGone(R.id.tv_error_flag,false).setGone(R.id.tv_error_msg,false);
            textView.setTextColor(getActivity().getColor(R.color.todo));
            textView.setBackgroundResource(R.drawable.bg_status_todo);
            // A missing report code is shown as a send failure.
            if(sms_status==null)
            {
                helper.setGone(R.id.tv_error_flag,true).setGone(R.id.tv_error_msg,true);
                textView.setText("失败");
                helper.setText(R.id.tv_error_msg,"发送失败");
            }else
            {
                switch (sms_status)
                {
                    // An empty code means no delivery receipt yet; status 2 marks the request
                    // itself as failed, and any other status is shown as still being received.
                    case "":if(item.getStatus()==2){
                        helper.setGone(R.id.tv_error_flag,true).setGone(R.id.tv_error_msg,true);
                        textView.setText("失败");
                        helper.setText(R.id.tv_error_msg,"请求失败，请检查手机号码是否确");
                    }else{
                        textView.setText("接收中");
                    }
                        break;
                    // Only this code counts as success and switches the badge to the done colours.
                    case "DELIVERED":
                        textView.setText("成功");
                        textView.setTextColor(getActivity().getColor(R.color.done));
                        textView.setBackgroundResource(R.drawable.bg_status_done);
                        break;
                    // Any other report code is a failure; the report description is shown, or 无
                    // when it is empty.
                    default:
                        helper.setGone(R.id.tv_error_flag,true).setGone(R.id.tv_error_msg,true);
                        textView.setText("失败");
                        helper.setText(R.id.tv_error_msg, TextUtils.isEmpty(item.getReportDesc())?"无": item.getReportDesc());
                        textView.setTextColor(getActivity().getColor(R.color.todo));
                        textView.setBackgroundResource(R.drawable.bg_status_todo);
                        break;
                }
            }
        }
    }



}
