/*
 * Shows the user's wallet: a header with the balance and free-ticket count from one request, and a
 * paged list of wallet records from another, filtered by a type picked in a bottom sheet. The page
 * and type fields are the shared state that getList sends. The filter dialog, onResume and the
 * adapter's load-more callback each set page and then call getList. Each list response replaces or
 * extends the list the adapter holds and switches the adapter's load-more state. Myadapter turns
 * each record's numeric type into a title and a signed, colored amount.
 */
package com.jalvovex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.ft.sdk.FTAutoTrack;
import com.gyf.immersionbar.ImmersionBar;
import com.jalvovex.R;
import com.jalvovex.base.BaseActivity;
import com.jalvovex.bean.WalletList;
import com.jalvovex.bean.WalletModel;
import com.jalvovex.databinding.LayoutWalletactivityBinding;
import com.jalvovex.utils.ActivityControUtils;
import com.jalvovex.utils.rxhttpUtil.DefaultObserver;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.jalvovex.utils.rxhttpUtil.RxhttpUtils;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;

public class WalletActivity extends BaseActivity {

    public LayoutWalletactivityBinding binding;

    /**
     * The same instance is handed to Myadapter, so getList edits it in place and then notifies the
     * adapter; assigning a new list here would leave the rows showing the old one.
     */
    private List<WalletList.WalletModelList> list;

    /**
     * One-based page sent to the server: reset to 1 when the list must start over, raised by
     * loadNextPage, and stepped back when a later page fails.
     */
    private int page = 1;

    /**
     * Filter sent as the type parameter; the empty string is the first choice in showQueryItems,
     * otherwise "1" or "0".
     */
    private String type = "";
    private Myadapter myadapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customHandleTransStatusBar(true);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .init();
        binding = LayoutWalletactivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titlebar.setMidText("我的钱包");

        list = new ArrayList<>();
        myadapter = new Myadapter(R.layout.item_wallet, list);
        binding.recycler.setAdapter(myadapter);
        initListener();
        getWallet();
        getList();
        initViews();

        // Scrolling to the end calls loadNextPage, which requests the page after the current one.
        myadapter.setOnLoadMoreListener(() -> loadNextPage());//上拉加载

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the screen reloads from page 1 and turns load-more back on, since getList
        // turns it off after the last page.
        page = 1;
        myadapter.setEnableLoadMore(true);
        getWallet();
        getList();
    }

    private void initViews() {

    }

    private void initListener() {
        binding.titlebar.setLeftCloseImgClickListener(v -> onCloseClick(v));
        binding.tvInMoney.setOnClickListener(v -> {
            FTAutoTrack.trackViewOnClick(v);
            ActivityControUtils.startActivity(InMoneyActivity.class);
        });
        binding.tvShare.setOnClickListener(v -> {
            FTAutoTrack.trackViewOnClick(v);
            ActivityControUtils.startActivity(GiveToOtherActivity.class);
        });

        binding.llQuery.setOnClickListener(v -> onQueryClick(v));

    }

    private void onQueryClick(View v) {
        FTAutoTrack.trackViewOnClick(v);
        showQueryItems();
    }

    private void onCloseClick(View v) {
        FTAutoTrack.trackViewOnClick(v);
        this.onBackPressed();
    }


    /**
     * 上拉加载，请求下一页钱包记录
     */
    private void loadNextPage() {
        // Raised before the request so getList sends the next page; onError steps it back if that
        // page fails.
        page++;
        getList();
    }

    private void showQueryItems() {
        // The two lists are parallel, so the tapped position picks both the label and the filter
        // value; for example, position 2 shows "消耗" and sends type "0".
        List<String> types = new ArrayList<>(Arrays.asList("", "1", "0"));
        List<String> items = new ArrayList<>(Arrays.asList("全部", "增加", "消耗"));
        DialogUIUtils.showBottomSheetAndCancel(
                this, items, "取消",
                new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, final int position) {
                        binding.typeStr.setText(items.get(position));
                        type = types.get(position);
                        // A new filter restarts paging, and getList drops the old rows when page 1
                        // comes back.
                        page = 1;
                        getList();
                    }

                    @Override
                    public void onBottomBtnClick() {

                    }
                }
        ).show();
    }

    /**
     * Requests 10 records for the current page and type and merges them into list. A non-empty
     * page 1 replaces the old rows; later pages are appended. Load-more turns off once page equals
     * the server's page count: with pages = 3, the third successful load ends paging.
     */
    public void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("type", type);
        map.put("limit", 10);
        RxHttp.get(RxhttpApi.walletrecord)
                .addAll(map)
                .asResponse(WalletList.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultObserver<WalletList>(getSupportFragmentManager()) {
                    @Override
                    public void onSuccess(WalletList walletList) {
                        if (walletList.getList().size() > 0) {
                            if (page == 1) {
                                list.clear();
                            }
                            list.addAll(walletList.getList());
                            if (page == walletList.getPages()) {
                                myadapter.setEnableLoadMore(false);//加载没有更多数据后，设置不能再加载了，否则会一直加载
                                myadapter.loadMoreEnd();
                            } else {
                                myadapter.setEnableLoadMore(true);
                            }
                            myadapter.loadMoreComplete();
                            myadapter.notifyDataSetChanged();
                        } else {
                            // An empty page ends load-more; on page 1 the rows are also cleared,
                            // so a filter with no records shows an empty list.
                            if (page == 1) {
                                list.clear();
                                myadapter.notifyDataSetChanged();
                            }
                            myadapter.loadMoreEnd();//没有数据之后，走这里
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        // A failed later page steps page back so the next load-more asks for the
                        // same page again. A failed first page leaves the rows as they were.
                        if (page > 1) {
                            page--;
                            myadapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Fetches the wallet summary with no parameters and writes the total amount and free-ticket
     * count into the header.
     */
    public void getWallet() {
        HashMap<String, Object> map = new HashMap<>();
        RxHttp.get(RxhttpApi.walletinfo)
                .addAll(map)
                .asResponse(WalletModel.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultObserver<WalletModel>(getSupportFragmentManager()) {
                    @Override
                    public void onSuccess(WalletModel model) {
                        binding.tvWallet.setText(String.valueOf(model.getSumAmount()));
                        binding.tvFree.setText(String.valueOf(model.getFreeTicket()));
                        myadapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Binds one wallet record per row; the record's type code sets the title, the sign and color
     * of the amount, and whether the description line shows.
     */
    public class Myadapter extends BaseQuickAdapter<WalletList.WalletModelList, BaseViewHolder> {

        public Myadapter(int layoutResId, @Nullable List<WalletList.WalletModelList> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(BaseViewHolder helper, WalletList.WalletModelList item) {
            helper.setText(R.id.tv_time, item.getTime());
            TextView tvMoney = helper.getView(R.id.tv_money);
            // Holders are reused, so each bind first resets the visibility of the description and
            // amount views before the type checks below change them.
            helper.setGone(R.id.tv_desc, false);
            helper.setGone(R.id.tv_money, true);
            String title;
            // Each listed code gets a fixed title; any other code, such as 3, gets the default
            // title.
            switch (item.getType()) {
                case -3:
                    title = "金额转出";
                    break;
                case -2:
                    title = "金额转入";
                    break;
                case -1:
                    title = "平台赠送";
                    break;
                case 0:
                    title = "钱包充值";
                    break;
                case 1:
                    title = "普通投递";
                    break;
                case 2:
                    title = "预约投递";
                    break;
                case 4:
                    title = "重发短信";
                    break;
                case 5:
                    title = "重发短信退款";
                    break;
                case 6:
                    title = "柜子整租";
                    break;
                default:
                    title = "其他";
                    break;
            }
            helper.setText(R.id.tv_title, title);
            switch (item.getType()) {
                case -1:
                    tvMoney.setTextColor(getColor(R.color.done));
                    break;
                case 4:
                case 6:
                case -3:
                    tvMoney.setTextColor(getColor(R.color.todo));
                    tvMoney.setText("- ¥" + item.getAmount());
                    break;
                case 0:
                case 5:
                case -2:
                    tvMoney.setTextColor(getColor(R.color.done));
                    tvMoney.setText("+ ¥" + item.getAmount());
                    break;
                case 1:
                case 2:
                    tvMoney.setTextColor(getColor(R.color.todo));
                    // With payType 4, the amount is shown as a whole count of free tickets: 3.0
                    // becomes "-3张免费券" because the cast drops the fraction.
                    if (item.getPayType() == 4) {
                        tvMoney.setText("-" + (int) item.getAmount() + "张免费券");
                    } else {
                        tvMoney.setText("- ¥" + item.getAmount());
                    }

                    break;
            }
            // For a top-up row, the description appears when tickets or a gift amount came with
            // it. When both are positive, the gift text is set last and is the one shown.
            if (item.getType() == 0) {
                if (item.getFreeTicket() > 0) {
                    helper.setGone(R.id.tv_desc, true);
                    helper.setText(R.id.tv_desc, "+ 免费券" + item.getFreeTicket() + "张");
                }
                if (item.getGaveAmount() > 0) {
                    helper.setGone(R.id.tv_desc, true);
                    helper.setText(R.id.tv_desc, "+ 赠送¥" + item.getGaveAmount());
                }
            }
            // For type -1, the amount view is hidden unless there is a gift amount, which it then
            // shows as a plus value; free tickets go on the description line.
            if (item.getType() == -1) {
                helper.setGone(R.id.tv_money, false);
                helper.setGone(R.id.tv_desc, false);
                if (item.getFreeTicket() > 0) {
                    helper.setGone(R.id.tv_desc, true);
                    helper.setText(R.id.tv_desc, "+ 免费券" + item.getFreeTicket() + "张");
                }
                if (item.getGaveAmount() > 0) {
                    helper.setGone(R.id.tv_money, true);
                    tvMoney.setText("+ ¥" + item.getGaveAmount());
                }
            }
        }
    }
}
