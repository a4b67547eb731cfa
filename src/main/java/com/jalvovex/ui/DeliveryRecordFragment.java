/*
 * Lists delivery records per locker, ten per page, with counters that switch between today's
 * figures and all-time totals according to the type argument. A type of "1" selects the today view
 * in three places: the type query parameter, the labels and counts the inner adapter binds, and
 * the today extra sent when a row is opened. onResume, getWithKeywords and pull-to-refresh all
 * restart at page one, load-more advances the page, and loadTask fetches that page and replaces or
 * appends rows in the list shared with the adapter. Tapping a row opens the order list for that
 * row's locker.
 */
package com.jalvovex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvovex.R;
import com.jalvovex.activity.order.AllOrderActivity;
import com.jalvovex.bean.DeliveryRecordModel;
import com.jalvovex.databinding.FragmentDeliveryRecordListBinding;
import com.jalvovex.utils.ActivityControUtils;
import com.jalvovex.utils.rxhttpUtil.DefaultObserver;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.jalvovex.utils.rxhttpUtil.RxhttpUtils;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;

/**
 * 投递任务列表
 */
public class DeliveryRecordFragment extends Fragment{
    private FragmentDeliveryRecordListBinding binding;
    /**
     * One-based page for the next request; incremented by load-more and decremented again in
     * onError when that load fails.
     */
    private int page = 1;//页数
    private Myadapter myadapter;
    /**
     * Shared with Myadapter, so it is only changed in place and followed by notifyDataSetChanged.
     */
    private ArrayList<DeliveryRecordModel.PostOrder> list;
    /**
     * Search text from getWithKeywords; it starts empty, so every request still carries a content
     * parameter.
     */
    private String content = "";
    /**
     * Compared with "1" in loadTask, openRecordOrders and Myadapter.convert to choose between
     * today's and all-time data.
     */
    private String type = "";//传过来的status状态

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads the type stored by newInstance.
        type = getArguments().getString("type");//传过来的状态
        binding = FragmentDeliveryRecordListBinding.inflate(inflater, container, false);
        init();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadOrder();//刷新task订单列表
    }

    //获取搜索关键字复值给成员变量,再调用加载订单
    public void getWithKeywords(String Keywords){
        content = Keywords;
        loadOrder();//刷新task订单列表
    }

    @NonNull
    public static DeliveryRecordFragment newInstance(String type) {
        DeliveryRecordFragment fragment = new DeliveryRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void init() {
        list = new ArrayList<>();
        // The adapter receives this same list, so later clear and addAll calls change what it
        // shows.
        myadapter = new Myadapter(R.layout.item_deliveryrecord_new, list);//设置每一项布局和list集合
        binding.recycler.setAdapter(myadapter);//设置适配器
        // The position reported by the adapter indexes this fragment's list directly.
        myadapter.setOnItemClickListener((adapter, view, position) -> openRecordOrders(adapter,view,position));//每项的点击事件
        //刷新
        binding.smartrefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Old rows stay on screen until onSuccess clears them for page 1.
                page = 1;//待刷新,页数重置为默认1
                loadTask(false);//刷新列表
            }
        });
        //上拉加载更多
        binding.smartrefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // e.g. after page 2 has loaded, this requests page 3.
                page = page + 1;//上拉加载更多,页数+1
                loadTask(true);//刷新列表
            }
        });
    }

    // 刷新task订单列表
    private void loadOrder() {
        // Clearing and notifying first removes stale rows before the new page arrives.
        page = 1;//页数重置1
        list.clear();//寄件任务列表清空
        myadapter.notifyDataSetChanged();
        loadTask(false);//刷新列表
    }

    //查看投递订单
    private void openRecordOrders(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getActivity(), AllOrderActivity.class);
        // Passes fixed values type 10 and taskStatus "-1" together with the tapped row's locker
        // number.
        intent.putExtra("type", 10).putExtra("taskStatus", "-1").putExtra("lockerno",list.get(position).getLockerNo());
        // The today flag mirrors the type argument: true only when type is "1".
        if (type.equals("1")){
            intent.putExtra("today",true);
        }else {
            intent.putExtra("today",false);
        }
        ActivityControUtils.startActivity(intent);
    }

    /**
     * 获取投递列表记录
     * orders   投递记录  是否今日 1是
     */
    private void loadTask(boolean isLoadMore) {
        final Map<String, Object> map = new HashMap<>();
        map.put("page", page);//页数
        map.put("limit", 10);//每页数量
        map.put("content", content);//搜索的内容
        // Any type other than "1", including an empty one, is sent as an empty type parameter.
        if (type.equals("1")){
            map.put("type", "1");//是否今日 1是
        }else {
            map.put("type","");
        }
        RxHttp.get(RxhttpApi.orders)
                .addAll(map)
                .asResponse(DeliveryRecordModel.class)
                .compose(RxhttpUtils.genTransformer())//判断状态,解析数据
                .to(RxLife.to(getViewLifecycleOwner()))   //感知生命周期
                .subscribe(new DefaultObserver<DeliveryRecordModel>(getChildFragmentManager()) {
                    @Override
                    public void onSuccess(DeliveryRecordModel result) {
                        //刷新完成和加载更多完成
                        binding.smartrefresh.finishRefresh();
                        binding.smartrefresh.finishLoadMore();
                        // Page 1 is a fresh load, so earlier rows are discarded before the new
                        // ones are added.
                        if (page == 1) {
                            list.clear();//list集合清空
                        }
                        // A non-empty page marks the adapter's load-more as finished and keeps it
                        // enabled; an empty page calls loadMoreEnd to tell the adapter there is no
                        // more data.
                        if (result.getList().size() > 0) {//返回数据大于0
                            list.addAll(result.getList());//有数据时添加
                            myadapter.loadMoreComplete();//加载完成
                            myadapter.setEnableLoadMore(true);//打开上拉加载更多的功能
                        } else {//返回数据等于0
                            myadapter.loadMoreEnd();
                        }
                        myadapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        super.onError(throwable);
                        // Rolls back the increment from load-more, e.g. a failed page 3 leaves
                        // page at 2 so the next pull retries page 3.
                        if (isLoadMore) {
                            page = page - 1;
                        }
                        //刷新完成和加载更多完成
                        binding.smartrefresh.finishRefresh();
                        binding.smartrefresh.finishLoadMore();

                    }
                });
    }

    /**
     * A non-static inner class, so convert can read the outer fragment's type field to pick labels
     * and counts.
     */
    public class Myadapter extends BaseQuickAdapter<DeliveryRecordModel.PostOrder, BaseViewHolder> {
        public Myadapter(int layoutResId, @Nullable List<DeliveryRecordModel.PostOrder> mylist) {
            super(layoutResId, mylist);
        }
        @Override
        //绑定每一项数据
        public void convert(BaseViewHolder helper, final DeliveryRecordModel.PostOrder item) {
            helper.setText(R.id.tv_address,item.getLockerName());
            // With type "1" the two leading counters show today's sends and pickups; otherwise
            // they show total and finished orders.
            if (type.equals("1")){
                helper.setText(R.id.tv_order_master_tip,"今日投递");
                helper.setText(R.id.tv_order_master,""+item.getTodaySend());
                helper.setText(R.id.tv_order_ok_tip,"今日已取");
                helper.setText(R.id.tv_order_ok,""+item.getTodayGet());
            }else {
                helper.setText(R.id.tv_order_master_tip,"全部订单");
                helper.setText(R.id.tv_order_ok_tip,"完成订单");
                helper.setText(R.id.tv_order_master,""+item.getSendSum());
                helper.setText(R.id.tv_order_ok,""+item.getFinishSum());
            }
            // The pending-pickup and awaiting-recycle counters show the same fields in both modes.
            helper.setText(R.id.tv_order_waite_tip,"待取件");
            helper.setText(R.id.tv_order_recover_tip,"待回收");
            // Concatenating with an empty string turns each count into text before it is set.
            helper.setText(R.id.tv_order_waite,""+item.getNotGet());
            helper.setText(R.id.tv_order_recover,""+item.getLimit());
        }
    }
}
