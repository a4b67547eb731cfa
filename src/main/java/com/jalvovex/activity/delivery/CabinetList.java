/*
 * Lists nearby lockers page by page around the coordinates held in MyApplication, with keyword
 * search and pull-to-refresh. Tapping a locker stores it in order and selFlag, then checks when
 * that locker's residential phone data was last synced. Data that was never synced, or is older
 * than 24 hours, is downloaded into the local tables first; otherwise the flow goes on directly.
 * dealRealPost then opens the plain delivery screen or the reservation screen based on selFlag. A
 * scanned locker QR code takes a separate path: the locker is looked up by number and the delivery
 * screen opens straight away.
 */
package com.jalvovex.activity.delivery;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.ft.sdk.FTAutoTrack;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.jalvovex.MyApplication;
import com.jalvovex.R;
import com.jalvovex.adapter.CabinetListAdapter;
import com.jalvovex.base.AMapBaseActivity;
import com.jalvovex.bean.BaseModel;
import com.jalvovex.bean.CabinetMode;
import com.jalvovex.bean.LocalUserAll;
import com.jalvovex.bean.LocalUserNewV2;
import com.jalvovex.bean.LocalUserNewV3;
import com.jalvovex.bean.PlotLastDate;
import com.jalvovex.dao.DBLocalUserNewV2Contorller;
import com.jalvovex.dao.DBLocalUserNewV3Contorller;
import com.jalvovex.dao.DBPlotLastDateContorller;
import com.jalvovex.databinding.ActivityCabinetlistBinding;
import com.jalvovex.load.DialogTool;
import com.jalvovex.scan.CaptureActivity;
import com.jalvovex.utils.ActivityControUtils;
import com.jalvovex.utils.rxhttpUtil.DefaultObserver;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.jalvovex.utils.rxhttpUtil.RxhttpUtils;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;

public class CabinetList extends AMapBaseActivity {

    public ActivityCabinetlistBinding binding;

    /**
     * Shared with the adapter; loadTask clears or appends to this list and then notifies the
     * adapter.
     */
    private final List<CabinetMode> cabinetModeList = new ArrayList<>();
    private CabinetListAdapter cabinetListAdapter;
    /**
     * Next page to request: set to 1 before a fresh load and raised after each successful
     * response.
     */
    public int current = 1;
    /**
     * Search keyword sent with every list request; it stays empty until the search button stores
     * the trimmed input.
     */
    private String content = "";

    private int type = 1;//1投递快件，其他为预约箱格


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customHandleTransStatusBar(true);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .init();
        binding = ActivityCabinetlistBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A missing extra counts as 1; the value picks the title and is passed to the adapter.
        type = getIntent().getIntExtra("type", 1);

        binding.titlebar.setMidText(type == 1 ? "投递快件" : "预约箱格");
        binding.titlebar.setLeftCloseImgClickListener(this::onBackClick);
        binding.titlebar.setMiddleTextClickListener(v -> {
            FTAutoTrack.trackViewOnClick(v);
            // Clears the stored per-residential sync records that dealSynPlotPhone reads to decide
            // whether to fetch phone data again.
            DBPlotLastDateContorller.getInstance().clearAll();
        });

        binding.button.setOnClickListener(v -> onSearchClick(v));
        binding.titlebar.setOnImageClickListener(v -> onScanClick(v));
        initData();


    }


    /**
     * Locker and flag from the last item tap. They are kept as fields because dealRealPost may run
     * only after the asynchronous phone sync finishes.
     */
    public CabinetMode order;
    public int selFlag;

    /**
     * selFlag 1 opens GeneralDeliver with the locker and the flag, reusing an existing instance
     * and closing the screens above it. Any other value opens ReserveOrder with just the locker.
     */
    private void dealRealPost() {
        if (selFlag == 1) {
            Intent intent = new Intent(this, GeneralDeliver.class)
                    .putExtra("data", order)
                    .putExtra("selFlag", selFlag);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            ActivityControUtils.startActivity(intent);
        } else {
            Intent intent = new Intent(this, ReserveOrder.class).putExtra("data", order);
            ActivityControUtils.startActivity(intent);
        }
    }

    /**
     * A locker with no residential id skips the check. A sync record that is missing, has no time,
     * or is over 24 hours old sends the tap to synPlotPhones, which calls dealRealPost itself when
     * done.
     */
    private void dealSynPlotPhone(CabinetMode mode) {
        Long placeId = mode.getResidentialId();
        if (placeId ==null) {
            dealRealPost();
            return;
        }
        boolean getMobile = false;
        PlotLastDate plotLastDate = DBPlotLastDateContorller.getInstance()
                .queryPlotLastDate(placeId);
        if (plotLastDate == null ||
                plotLastDate.getLastDate() == null ||
                isGreaterThan24Hours(plotLastDate.getLastDate())) {
            getMobile = true;
        }

        if (getMobile) {
            synPlotPhones(placeId);
        } else {
            dealRealPost();
        }
    }

    /**
     * Both times are formatted to whole seconds and parsed back, so milliseconds drop out before
     * the compare. The limit is 86,400,000 ms: a sync 25 hours ago gives 90,000,000 and returns
     * true, while exactly 24 hours returns false. A parse failure also returns false.
     */
    private boolean isGreaterThan24Hours(long date) {
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String lastDate = simpleDate.format(date);
        String currentDate = simpleDate.format(
                System.currentTimeMillis());

        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        boolean mThan24Hour = false;
        try {
            Date startTime = inputFormat.parse(currentDate);
            Date endTime = inputFormat.parse(lastDate);
            Long long1 = startTime.getTime() - endTime.getTime();
            if (long1 > 1000 * 60 * 60 * 24) {
                mThan24Hour = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mThan24Hour;
    }

    public void initData() {
        cabinetListAdapter = new CabinetListAdapter(this, cabinetModeList, type);
        binding.recycler.setAdapter(cabinetListAdapter);
        binding.smartrefresh.setOnRefreshListener(this::onRefreshRequested);//下拉刷新
        binding.smartrefresh.setOnLoadMoreListener(this::onLoadMoreRequested);//上拉加载


        cabinetListAdapter.setOnItemClickListener((order, selFlag) -> onCabinetItemClick(order, selFlag));
    }

    /**
     * Pull-to-refresh restarts at page 1, while load-more sends current as it stands.
     */
    private void onRefreshRequested(@NonNull RefreshLayout refreshLayout) {
        current = 1;
        loadTask(false);
    }

    private void onLoadMoreRequested(@NonNull RefreshLayout refreshLayout) {
        loadTask(true);
    }

    /**
     * Requests 10 lockers for page current near the stored coordinates, filtered by content; type
     * is always sent as "1". The more argument is not read.
     */
    private void loadTask(boolean more) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", current);
        map.put("limit", 10);
        map.put("longitude", MyApplication.longitude);
        map.put("latitude", MyApplication.latitude);
        map.put("content", content);
        map.put("type", "1");
        RxHttp.get(RxhttpApi.nearby_locker)
                .addAll(map)
                .asResponse(BaseModel.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultObserver<BaseModel>(getSupportFragmentManager()) {
                    @Override
                    public void onSuccess(BaseModel model) {
                        // Both finish calls run because the response may answer either a refresh
                        // or a load-more.
                        binding.smartrefresh.finishRefresh();
                        binding.smartrefresh.finishLoadMore();
                        // Page 1 replaces the rows and resets the no-more-data state, so load-more
                        // works again after an earlier last page.
                        if (current == 1) {
                            cabinetModeList.clear();
                            cabinetModeList.addAll(model.getList());
                            binding.smartrefresh.resetNoMoreData();
                        } else {
                            cabinetModeList.addAll(model.getList());
                        }
                        cabinetListAdapter.notifyDataSetChanged();

                        // With pages = 2, the first response sets current to 2 and load-more stays
                        // on; the second sets it to 3, which exceeds pages and ends loading.
                        current++;
                        if (current > model.getPages() || model.getList() == null || model.getList().isEmpty()) {
                            binding.smartrefresh.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                        }
                        // The empty layout takes the list's place whenever no lockers are held,
                        // for example after a search with no matches.
                        if (cabinetModeList.isEmpty()) {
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
                        // A failed first page shows the empty layout. A failed later page keeps
                        // the rows and leaves current unchanged, so the next load-more asks for
                        // the same page.
                        if (current == 1) {
                            binding.layoutEmpty.getRoot().setVisibility(View.VISIBLE);
                            binding.recycler.setVisibility(View.GONE);
                        }
                    }

                });
    }

    private void onCabinetItemClick(CabinetMode cabinetMode, int selFlag) {
        this.order = cabinetMode;
        this.selFlag = selFlag;
        dealSynPlotPhone(cabinetMode);
    }

    private void onBackClick(View v) {
        FTAutoTrack.trackViewOnClick(v);
        this.onBackPressed();
    }

    private void onSearchClick(View v) {
        FTAutoTrack.trackViewOnClick(v);
        content = binding.ecSearch.getText().toString().trim();
        current = 1;
        loadTask(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        //检测定位权限
        requestLocaionPermissions();
        // Each return to the screen asks for location permission and reloads page 1, keeping the
        // current search keyword.
        current = 1;
        loadTask(false);
    }

    private void onScanClick(View v) {
        FTAutoTrack.trackViewOnClick(v);
        startScanCode();
    }

    /**
     * Starts the zxing scanner for QR codes only, in the app's own CaptureActivity; the result
     * comes back through onActivityResult.
     */
    private void startScanCode() {
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setDesiredBarcodeFormats("QR_CODE"); // 设置需要识别的条码格式，例如：QR_CODE
        integrator.setPrompt(" "); // 设置提示文字
        integrator.setCameraId(0); // 使用的摄像头ID，默认为0
        integrator.setBeepEnabled(true); // 是否启用声音提示
        integrator.setBarcodeImageEnabled(true); // 是否保存条码图片到设备存储
        integrator.setOrientationLocked(false);
        integrator.setCaptureActivity(CaptureActivity.class);
        integrator.initiateScan(); // 启动扫描
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for request codes that are not the scanner's, and those
        // results go to super. A cancelled scan has null contents and goes there too.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null && result.getContents() != null) {
            String qr = result.getContents(); // 获取二维码扫描的内容
            Uri uri = Uri.parse(qr);
            // getQueryParameter throws on opaque URIs, so only hierarchical ones are queried. A
            // code without a non-empty lockerNo parameter shows an error toast.
            String lockerNo = uri.isHierarchical() ? uri.getQueryParameter("lockerNo") : null;
            if (lockerNo != null && !lockerNo.isEmpty()) {
                Map<String, Object> map = new HashMap<>();
                map.put("lockerNo", lockerNo);
                RxHttp.get(RxhttpApi.lockerinfo)
                        .addAll(map)
                        .asResponse(CabinetMode.class)
                        .compose(RxhttpUtils.genTransformer())
                        .to(RxLife.to(this))
                        .subscribe(new DefaultObserver<CabinetMode>(getSupportFragmentManager()) {
                            @Override
                            public void onSuccess(CabinetMode data) {
                                Intent intent = new Intent(CabinetList.this,
                                        GeneralDeliver.class).putExtra("data", data);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                ActivityControUtils.startActivity(intent);
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                super.onError(e);
                            }
                        });
            } else {
                ToastUtils.show("识别二维码有误！");
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Downloads the residential's phone data, replaces that residential's rows in both local
     * tables, and records the sync time. dealRealPost runs after success, after an exception while
     * saving, and after a request error, so the user moves on even when the sync fails.
     */
    private void synPlotPhones(Long placeId) {
        Map<String, Object> map = new HashMap<>();
        map.put("residentialId", placeId);
        DialogTool.showProgressDialog(this, "加载中...");
        RxHttp.get(RxhttpApi.get_residential_mobile_v3)
                .addAll(map)
                .asResponse(LocalUserAll.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultObserver<LocalUserAll>() {
                    @Override
                    public void onSuccess(LocalUserAll localUserAll) {
                        DialogTool.dismissProgressDialog();
                        try {
                            // Writing the server objects to JSON and reading them back as the
                            // local entity types copies the fields whose names match.
                            Gson gson = new Gson();
                            String jsonElements = gson.toJson(localUserAll.getMobileNameVos());
                            // 将JSON字符串解析为List<LocalUserNewV2>类型
                            Type listType = new TypeToken<List<LocalUserNewV2>>() {
                            }.getType();
                            List<LocalUserNewV2> list = gson.fromJson(jsonElements, listType);
                            // The residential's old rows are cleared before each batch save so the
                            // table keeps only the latest download.
                            DBLocalUserNewV2Contorller.getInstance().clearPlotAll(placeId);
                            DBLocalUserNewV2Contorller.getInstance().saveDataBatch(list);

                            jsonElements = gson.toJson(localUserAll.getMobileAddressVos());
                            // 将JSON字符串解析为List<LocalUserNewV3>类型
                            Type listType1 = new TypeToken<List<LocalUserNewV3>>() {
                            }.getType();
                            List<LocalUserNewV3> listv3 = gson.fromJson(jsonElements, listType1);
                            DBLocalUserNewV3Contorller.getInstance().clearPlotAll(placeId);
                            DBLocalUserNewV3Contorller.getInstance().saveDataBatch(listv3);

                            //记录小区号码的同步时间
                            long now = System.currentTimeMillis();
                            SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String datetime = simpleDate.format(now);
                            // The sync time is stored both as milliseconds and as a formatted
                            // string.
                            DBPlotLastDateContorller.getInstance().addOrUpdateData
                                    (new PlotLastDate(placeId,
                                            System.currentTimeMillis(),
                                            datetime));
                            dealRealPost();
                        } catch (Exception e) {
                            DialogTool.dismissProgressDialog();
                            dealRealPost();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        DialogTool.dismissProgressDialog();
                        dealRealPost();
                    }
                });
    }

}
