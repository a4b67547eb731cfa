/*
 * Shows a paged, searchable list of rental lockers near the coordinates stored on MyApplication,
 * filtered by the type given to newInstance. Every request goes through loadTask, which asks for
 * one page of ten using the shared page counter and search text, then replaces or appends rows in
 * the list the adapter reads. onResume and getWithKeywords empty the list and restart at page one,
 * pull-to-refresh reloads page one, and load-more moves to the next page but steps back if the
 * request fails. Tapping a row opens the rental order screen with that row's item.
 */
package com.jalvovex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.jalvovex.MyApplication;
import com.jalvovex.activity.rent.RentLockerInfoOrder;
import com.jalvovex.adapter.RentListAdapter;
import com.jalvovex.bean.AllRentModel;
import com.jalvovex.databinding.FragmentDeliveryRecordListBinding;
import com.jalvovex.utils.ActivityControUtils;
import com.jalvovex.utils.rxhttpUtil.DefaultObserver;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.jalvovex.utils.rxhttpUtil.RxhttpUtils;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rxhttp.RxHttp;

/**
 * 查看全部 租赁柜列表
 */
public class AllRentFragment extends Fragment {
    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment holds no views after they
     * are destroyed.
     */
    private FragmentDeliveryRecordListBinding binding;
    /**
     * One-based page that loadTask requests next; loadMoreList raises it before the request and
     * onError lowers it again, so a failed load-more retries the same page.
     */
    private int page = 1;//页数
    private RentListAdapter myadapter;
    /**
     * The same instance is handed to the adapter in init, so it is always changed in place and
     * followed by notifyDataSetChanged, never reassigned.
     */
    private ArrayList<AllRentModel.ListBean> list;
    private String content = "";//搜索的内容
    private String type = "";//传过来的状态

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The value stored by newInstance, sent unchanged as the type query parameter on every
        // request.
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
        loadOrder();//刷新柜子列表
    }

    //获取搜索关键字复值给成员变量,再调用加载订单
    public void getWithKeywords(String Keywords){
        content = Keywords;
        loadOrder();//加载柜柜子信息列表
    }

    @NonNull
    public static AllRentFragment newInstance(String type) {
        AllRentFragment fragment = new AllRentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void init() {
        list = new ArrayList<>();
        myadapter = new RentListAdapter(getActivity(), list);//设置数据并添加布局
        binding.recycler.setAdapter(myadapter);//recyclerView添加适配器
        myadapter.setOnItemClickListener(i -> openOrderDetail(i));//点击一项,查看订单详细
        binding.smartrefresh.setOnRefreshListener(layout -> refreshList(layout));//下拉刷新
        binding.smartrefresh.setOnLoadMoreListener(layout -> loadMoreList(layout));//上拉加载更多
    }

    // 刷新柜子列表
    private void loadOrder() {
        // Clearing and notifying before the request makes the old rows disappear at once instead
        // of staying until the reply arrives.
        page = 1;//页数重置1
        list.clear();//列表清空
        myadapter.notifyDataSetChanged();
        loadTask(false);//加载柜子列表
    }

    // 刷新柜子信息列表
    private void refreshList(RefreshLayout refreshLayout) {
        // Unlike loadOrder, the old rows stay visible here until onSuccess sees page 1 and clears
        // them.
        page = 1;//默认1页
        loadTask(false);//加载柜子列表
    }

    // 加载更多
    private void loadMoreList(RefreshLayout refreshLayout) {
        page = page + 1;//页数加1
        loadTask(true);//加载柜子列表
    }

    //打开订单详细
    private void openOrderDetail(int position) {
        // The adapter was built on this same list, so the clicked position indexes exactly the row
        // shown.
        AllRentModel.ListBean order = list.get(position);//每一项的数据封装类
        Intent intent = new Intent(getActivity(), RentLockerInfoOrder.class);
        ActivityControUtils.startActivity(intent.putExtra("data", order));//传递参数
    }

    /**
     * 获取柜子列表
     * nearbyLeaseLocker    附近租赁柜子
     */
    private void loadTask(boolean isLoadMore) {
        // Each request carries page, a fixed limit of 10, the current search text, the stored
        // longitude and latitude, and type.
        final Map<String, Object> map = new HashMap<>();
        map.put("page", page);//页数
        map.put("limit", 10);//每页数量
        map.put("content", content);//搜索的内容
        map.put("longitude", MyApplication.longitude);//设置的经度
        map.put("latitude", MyApplication.latitude);//纬度
        map.put("type", type);
        RxHttp.get(RxhttpApi.nearbyLeaseLocker)
                .addAll(map)
                .asResponse(AllRentModel.class)
                .compose(RxhttpUtils.genTransformer())//判断状态,解析数据
                .to(RxLife.to(getViewLifecycleOwner()))   //感知生命周期
                .subscribe(new DefaultObserver<AllRentModel>(getChildFragmentManager()) {
                    @Override
                    public void onSuccess(AllRentModel result) {
                        //刷新完成和加载更多完成
                        binding.smartrefresh.finishRefresh();
                        binding.smartrefresh.finishLoadMore();
                        // Page 1 means a fresh load, so earlier rows are dropped; later pages
                        // append, e.g. with full pages of ten, page 3 adds rows 21 to 30 after the
                        // first 20.
                        if (page == 1) {
                            list.clear();
                        }
                        // An empty page leaves the list as it was; only the refresh and load-more
                        // indicators are stopped.
                        if (result.getList().size() > 0) {//接口返回的数据大于0
                            list.addAll(result.getList());//添加数据
                        }
                        myadapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        super.onError(throwable);
                        // Undoes the increment from loadMoreList, e.g. a failed request for page 3
                        // leaves page at 2.
                        if (isLoadMore) {
                            page = page - 1;
                        }
                        //刷新完成和加载更多完成
                        binding.smartrefresh.finishRefresh();
                        binding.smartrefresh.finishLoadMore();
                    }
                });
    }
}
