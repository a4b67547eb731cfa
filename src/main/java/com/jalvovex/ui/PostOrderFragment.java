/*
 * Lists order history page by page from RxhttpApi.orders_history in an OrderAdapter, with
 * pull-to-refresh and load-more. newInstance stores the filters as arguments, and onCreateView
 * reads them into fields and, when none was set before, into a SearchModel. loadTask builds the
 * query from the search model, the locker number and the today flag, then requests page current. A
 * successful response either replaces or extends the shared orders list, depending on whether it
 * was page 1. onResume reloads from page 1 unless setResumeLoad(false) was called just before.
 */
package com.jalvovex.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.jalvovex.adapter.OrderAdapter;
import com.jalvovex.bean.PostOrderResult;
import com.jalvovex.bean.SearchModel;
import com.jalvovex.databinding.FragmentAllOrderListBinding;
import com.jalvovex.utils.LogUtil;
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

public class PostOrderFragment extends Fragment {
    private FragmentAllOrderListBinding binding;
    private OrderAdapter adapter;

    /**
     * Owned by this fragment and handed to the adapter, which is then told to redraw after each
     * change.
     */
    private List<PostOrderResult.PostOrder> orders = new ArrayList<>();
    private String type;
    /**
     * Next page to request, counting from 1; it goes up only after a successful response and is
     * reset to 1 by refresh and loadOrder.
     */
    private int current = 1;
    private boolean today = false;
    private String lockerNo = "";
    private String keywords = "";
    private SearchModel searchModel;
    /**
     * Lets a caller skip one reload: set it to false before the next onResume, which then sets it
     * back to true.
     */
    private boolean resumeLoad = true;

    private void init() {
        adapter = new OrderAdapter(getActivity(), orders);
        binding.recycler.setAdapter(adapter);
        binding.smartrefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes onSuccess clear the old rows before adding new ones.
                current = 1;
                loadTask(false);
            }
        });
        binding.smartrefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Uses current as already advanced by the previous successful response.
                loadTask(true);
            }
        });
    }

    private void loadTask(boolean isLoadMore) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", current);
        params.put("limit", 10);
        params.put("status", type);
        if (today) {
            // 当日件
            params.put("type", 1);
        }
        //关键字
        if (!TextUtils.isEmpty(searchModel.getKeywords())) {
            params.put("content", searchModel.getKeywords());
            if (!searchModel.query_type.equals(""))
                params.put("searchWay", searchModel.query_type);
        }

        //入库开始时间
        if (!TextUtils.isEmpty(searchModel.order_Creattime_Start)) {
            params.put("storeStartDate", searchModel.order_Creattime_Start);
        }
        //入库结束时间
        if (!TextUtils.isEmpty(searchModel.order_Creattime_End)) {
            params.put("storeEndDate", searchModel.order_Creattime_End);
        }
        //取件开始时间
        if (!TextUtils.isEmpty(searchModel.order_OutBox_Start)) {
            params.put("pickStartDate", searchModel.order_OutBox_Start);
        }
        //取件结束时间
        if (!TextUtils.isEmpty(searchModel.order_OutBox_End)) {
            params.put("pickEndDate", searchModel.order_OutBox_End);
        }

        //柜号
        if (!TextUtils.isEmpty(lockerNo)) {
            // Locker filter comes from the arguments, so replacing the search model does not
            // change it.
            params.put("lockerNo", lockerNo);
        }
        try {
            RxHttp.get(RxhttpApi.orders_history)
                    .addAll(params)
                    .asResponse(PostOrderResult.class)
                    .compose(RxhttpUtils.genTransformer())
                    .to(RxLife.to(getViewLifecycleOwner()))
                    .subscribe(new DefaultObserver<PostOrderResult>(getChildFragmentManager()) {
                        @Override
                        public void onSuccess(PostOrderResult data) {
                            // The same callback serves both refresh and load-more, so both
                            // spinners are stopped.
                            binding.smartrefresh.finishRefresh();
                            binding.smartrefresh.finishLoadMore();
                            if (current == 1) {
                                orders.clear();
                                binding.smartrefresh.resetNoMoreData(); //每次刷新数据先清除列表

                                adapter.setData();
                            }
                            if (data.getList() != null && data.getList().size() > 0) {
                                orders.addAll(data.getList());
                            }
                            adapter.notifyDataSetChanged();
                            current++;
                            // Example: with 3 pages, loading page 3 moves current to 4, and 4 > 3
                            // disables load-more; an empty page stops it as well.
                            if (current > data.getPages() || data.getList() == null || data.getList().size() == 0) {
                                binding.smartrefresh.finishLoadMoreWithNoMoreData();
                            }

                            LogUtil.i("/////" + orders.size());
                            // Toggles between the empty view and the list, based on the total
                            // number of rows kept.
                            if (orders.size() == 0) {
                                binding.layoutEmpty.getRoot().setVisibility(View.VISIBLE);
                                binding.recycler.setVisibility(View.GONE);
                            } else {
                                binding.layoutEmpty.getRoot().setVisibility(View.GONE);
                                binding.recycler.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            super.onError(e);
                            binding.smartrefresh.finishRefresh();
                            binding.smartrefresh.finishLoadMore();
                            // Only a failed first page shows the empty view; a failed load-more
                            // keeps the rows and current, so the next load-more asks for the same
                            // page again.
                            if (current == 1) {
                                binding.layoutEmpty.getRoot().setVisibility(View.VISIBLE);
                                binding.recycler.setVisibility(View.GONE);
                            }
                        }
                    });

        } catch (Exception e) {
        }
    }

    /**
     * The status is stored under "type"; onCreateView reads every argument back, so the fragment
     * must be built here for getArguments to be non-null.
     */
    public static PostOrderFragment newInstance(String status, String lockerno, String keywords, boolean today) {
        PostOrderFragment fragment = new PostOrderFragment();
        Bundle args = new Bundle();
        args.putString("type", status);
        args.putString("lockerno", lockerno);
        args.putString("keywords", keywords);
        args.putBoolean("today", today);
        fragment.setArguments(args);
        return fragment;
    }

    public SearchModel getSearchModel() {
        return searchModel;
    }

    /**
     * Clears the rows at once, so old results vanish before the page 1 response arrives.
     */
    public void loadOrder() {
        current = 1;
        orders.clear();
        adapter.notifyDataSetChanged();
        loadTask(false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        type = getArguments().getString("type");
        today = getArguments().getBoolean("today", false);
        lockerNo = getArguments().getString("lockerno");
        keywords = getArguments().getString("keywords");

        // A search model set through setSearchModel, or kept from an earlier view, stays in use,
        // so its filters survive the view being recreated.
        if (searchModel == null) {
            searchModel = new SearchModel();
            searchModel.order_type = "-1";
            searchModel.query_type = "";
            searchModel.order_stat = type;
            searchModel.Box_Number = lockerNo;
            searchModel.setKeywords(keywords);
        }


        binding = FragmentAllOrderListBinding.inflate(inflater, container, false);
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
        if (resumeLoad)
            loadOrder();
        resumeLoad = true;
    }

    public void setResumeLoad(boolean resumeLoad) {
        this.resumeLoad = resumeLoad;
    }

    /**
     * Takes effect on the next loadTask; call loadOrder to apply it at once.
     */
    public void setSearchModel(SearchModel searchModel) {
        this.searchModel = searchModel;
    }
}
