/*
 * Runs the parcel delivery screen for one locker, which arrives as the "data" intent extra.
 * onResume loads two things each time: the box sizes with their free counts, shown in a 4-column
 * grid where the user picks a size, and the unfinished orders, each with a 30-second countdown
 * during which it can be cancelled or its box reopened. The scan button passes the locker and the
 * chosen size to ScanActivity for a result. A reopen posts a request and then polls for the
 * outcome once a second. A matching OpenResultEvent from EventBus can end the polling early, and
 * the isFeedBack flag makes sure only the first outcome is shown.
 */
package com.jalvovex.activity.delivery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ft.sdk.FTAutoTrack;
import com.ft.sdk.garble.utils.TrackLog;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.jalvovex.R;
import com.jalvovex.activity.ScanActivity;
import com.jalvovex.base.BaseActivity;
import com.jalvovex.bean.Boxs;
import com.jalvovex.bean.CabinetMode;
import com.jalvovex.bean.OpenResultEvent;
import com.jalvovex.bean.OrderModel;
import com.jalvovex.bean.OrderNewModel;
import com.jalvovex.bean.SizeNumer;
import com.jalvovex.databinding.ActivityNewDeliverBinding;
import com.jalvovex.load.DialogTool;
import com.jalvovex.utils.TimeDifferenceUtil;
import com.jalvovex.utils.rxhttpUtil.DefaultNoDialogObserver;
import com.jalvovex.utils.rxhttpUtil.DefaultObserver;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.jalvovex.utils.rxhttpUtil.RxhttpUtils;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.IntStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import rxhttp.RxHttp;

public class GeneralDeliver extends BaseActivity {
    public ActivityNewDeliverBinding binding;
    private static final String TAG = "getData";
    /**
     * selectSize holds the chosen box size code, with -1 meaning nothing is chosen; selPosition is
     * the index into boxs for that size. Both are static, so init resets selectSize each time a
     * new screen is created.
     */
    public static int selectSize = -1, selPosition;
    private OrderInfoAdapter infoAdapter;
    private MyAdapter myadapter;
    private CabinetMode cabinetMode;
    private final boolean isReservation = false;
    /**
     * Sizes of the locker's appointment boxes, taken from the intent extra in init and handed to
     * MyAdapter.
     */
    private final Set<Integer> selBoxSizes = new HashSet<>();
    /**
     * Grid data, one entry per size code. getBoxNum clears it and updateBoxNum refills it, and the
     * same list instance stays inside MyAdapter.
     */
    private final List<Boxs> boxs = new ArrayList<>();
    private OrderNewModel cancelModel;
    /**
     * Live countdowns keyed by the order id as a string, so rebinding the same order replaces its
     * timer instead of adding a second one.
     */
    private final HashMap<String, CountDownTimer> countDownTimers = new HashMap<>();
    /**
     * Created on the activity's thread; it only schedules the one-second polling retries, so
     * removing all its callbacks stops any pending poll.
     */
    private final Handler handler = new Handler();
    private ActivityResultLauncher<Intent> activityResultLauncher;

    /**
     * Cancels every running countdown before the map is emptied, so no timer keeps ticking against
     * rows that are about to be rebound or left.
     */
    private void clearTimer() {
        if (!countDownTimers.isEmpty()) {
            countDownTimers.forEach((k, v) -> v.cancel());
            countDownTimers.clear();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so OpenResultEvent is received only while
        // this screen exists.
        EventBus.getDefault().register(this);
        customHandleTransStatusBar(true);
        ImmersionBar.with(this).statusBarColor(R.color.white).init();
        binding = ActivityNewDeliverBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        init();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        clearTimer();
        // Drops any queued poll retry so openboxresult cannot run after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OpenResultEvent event) {
        TrackLog.d(TAG, "收到开箱结果: " + event.getOrderId());
        // Ignores results for any order other than the one currently being reopened, including
        // when no reopen has started.
        if (openAgain == null || !openAgain.getId().equals(event.orderId)) {
            return;
        }
        // Stops the in-flight poll and any scheduled retry, because the pushed event already gives
        // the outcome.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        handler.removeCallbacksAndMessages(null);
        DialogTool.dismissProgressDialog();
        // Marks the outcome as delivered so that a poll response arriving later is ignored by
        // handleOpenResult.
        isFeedBack = true;
        ToastUtils.show(event.isOpen ? "开箱成功" : "开箱失败");
    }

    private Disposable disposable = null;

    private void onBackClick(View v) {
        FTAutoTrack.trackViewOnClick(v);
        onBackPressed();
    }

    private void getBoxNum() {
        Map<String, String> map = new HashMap<>();
        map.put("lockerNo", cabinetMode.getLockerNo());
        // Refreshes the free counts per size for this locker; the observer gets the fragment
        // manager so DefaultObserver can show its own dialog.
        RxHttp.get(RxhttpApi.updateBoxNum).addAll(map).asResponse(CabinetMode.class).compose(RxhttpUtils.genTransformer()).to(RxLife.to(this)).subscribe(new DefaultObserver<CabinetMode>(getSupportFragmentManager()) {
            @Override
            public void onSuccess(CabinetMode s) {
                // boxs is emptied before it is rebuilt, otherwise every refresh would append a
                // second set of grid entries.
                boxs.clear();
                updateBoxNum(s.getSizeNumer());
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
            }
        });
    }

    private void onScanClick(View v) {
        FTAutoTrack.trackViewOnClick(v);
        // A size must be chosen and still have free boxes before scanning; the count is read from
        // the current boxs entry at selPosition.
        if (selectSize == -1) {
            ToastUtils.show("请选择箱格！");
            return;
        }
        if (boxs.get(selPosition).getBoxSum() <= 0) {
            ToastUtils.show("该类型箱格已无空箱格，请选择其他箱格！");
            return;
        }
        // Timers stop while the scanner is open; onResume reloads the orders, and rebinding them
        // starts fresh countdowns.
        clearTimer();
        Intent intent = new Intent(GeneralDeliver.this, ScanActivity.class).putExtra("data", cabinetMode).putExtra("size", selectSize);
        // CLEAR_TOP with SINGLE_TOP reuses an existing ScanActivity on the back stack instead of
        // stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activityResultLauncher.launch(intent);
    }

    /**
     * Binds unfinished orders. Rows younger than 30 seconds get a live countdown and active cancel
     * and reopen buttons; older rows show a static cancel label and have no click handlers.
     */
    public class OrderInfoAdapter extends BaseQuickAdapter<OrderNewModel, BaseViewHolder> {
        public OrderInfoAdapter(int layoutResId, @Nullable List<OrderNewModel> data) {
            super(layoutResId, data);
        }

        private void onCancelClick(OrderNewModel model, View v) {
            FTAutoTrack.trackViewOnClick(v);
            cancelOrder(model);
        }

        private void onOpenClick(OrderNewModel model, View v) {
            FTAutoTrack.trackViewOnClick(v);
            openAgain(model);
        }

        /**
         * Counts down the order's remaining seconds, writing the time left back into the model on
         * each tick. When it finishes it removes the row from the list.
         */
        private CountDownTimer startCountdown(TextView textView, OrderNewModel orderModel) {
            CountDownTimer countDownTimer = new CountDownTimer(orderModel.getSecond() * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    orderModel.setSecond(millisUntilFinished);
                    String text = (millisUntilFinished / 1000) + "秒后自动投递成功";
                    // Rows are recycled, so text is written only while this TextView is still
                    // tagged with this order; convert sets that tag on every bind.
                    if (textView.getTag() == orderModel) {
                        textView.setText(text);
                    }
                }

                @Override
                public void onFinish() {
                    ((Activity) textView.getContext()).runOnUiThread(() -> {
                        removeOrder(orderModel);
                    });
                }

                // Removes the finished order's row. If the list becomes empty it swaps in the
                // empty-state image. The order's timer must still be in countDownTimers here,
                // because requireNonNull throws when the lookup returns null.
                private void removeOrder(OrderNewModel orderModel) {
                    int index = OrderInfoAdapter.this.getData().indexOf(orderModel);
                    if (index != -1) {
                        Objects.requireNonNull(countDownTimers.get(orderModel.getId().toString())).cancel();
                        countDownTimers.remove(orderModel.getId().toString());
                        OrderInfoAdapter.this.getData().remove(index);
                        OrderInfoAdapter.this.notifyItemRemoved(index);
                        if (OrderInfoAdapter.this.getData().isEmpty()) {
                            binding.recyclerInfo.setVisibility(View.GONE);
                            binding.notDataIv.setVisibility(View.VISIBLE);
                        }
                    }
                }
            };
            countDownTimer.start();
            return countDownTimer;
        }

        @Override
        public void convert(BaseViewHolder helper, OrderNewModel item) {
            helper.setText(R.id.number_tv, String.valueOf(item.getBoxNo()));
            helper.setText(R.id.order_tv, item.getOrderNo());
            helper.setText(R.id.phone_tv, item.getUserPhone());
            helper.setText(R.id.time_tv, item.getCreatedAt());
            // Elapsed seconds since the box was opened, measured against the server timestamp
            // saved by initData rather than the device clock.
            long timeDifferenceInSeconds = TimeDifferenceUtil.getTimeDifferenceInSeconds(item.getStoreOpenBoxTime(), timestamp);
            helper.getView(R.id.cancel_tv).setTag(item);
            // Example: 12 seconds elapsed gives 30 - 12 = 18, so the timer runs 18000 ms and ticks
            // once per second.
            if (timeDifferenceInSeconds < 30) {
                item.setSecond(30 - timeDifferenceInSeconds);
                // put returns any timer already registered for this order id, which is cancelled
                // so a rebind leaves exactly one countdown per order.
                CountDownTimer oldTimer = countDownTimers.put(item.getId().toString(), startCountdown((TextView) helper.getView(R.id.cancel_tv), item));
                if (oldTimer != null) {
                    oldTimer.cancel();
                }
                helper.getView(R.id.cancel_btn).setOnClickListener(v -> onCancelClick(item, v));
                helper.getView(R.id.open_btn).setOnClickListener(v -> onOpenClick(item, v));
            } else {
                helper.setText(R.id.cancel_tv, "取消订单");
                // Clearing the listeners matters because view holders are reused; a recycled row
                // would otherwise keep an earlier order's click actions.
                helper.getView(R.id.cancel_btn).setOnClickListener(null);
                helper.getView(R.id.open_btn).setOnClickListener(null);
            }
        }
    }

    private long timestamp = 0;

    private void init() {
        selectSize = -1;
        cabinetMode = (CabinetMode) getIntent().getSerializableExtra("data");
        binding.titlebar.setMidText("投递快件");
        binding.titlebar.setLeftCloseImgClickListener(this::onBackClick);
        // With no locker extra the appointment sizes stay empty; later calls that read cabinetMode
        // still expect it to be set.
        if (cabinetMode != null) {
            //获取当前预约的箱格
            for (Boxs box : cabinetMode.getAppointmentBoxs()) {
                selBoxSizes.add(box.getSize());
            }
        }
        infoAdapter = new OrderInfoAdapter(R.layout.item_order_info, new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerInfo.setLayoutManager(layoutManager);
        binding.recyclerInfo.setAdapter(infoAdapter);
        binding.scanBtn.setOnClickListener(this::onScanClick);
        // Registered during creation, which is required before the activity reaches STARTED;
        // onScanClick uses this launcher.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handleScanResult);
    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("lockerNo", cabinetMode.getLockerNo());
        RxHttp.get(RxhttpApi.unfinishedOrdersV2).addAll(map).asResponse(OrderModel.class).compose(RxhttpUtils.genTransformer()).to(RxLife.to(this)).subscribe(new DefaultObserver<OrderModel>() {
            @Override
            public void onSuccess(OrderModel model) {
                // A null model leaves the current list and timers untouched.
                if (model != null) {
                    // Old countdowns are cancelled before the adapter gets new data, because
                    // binding the new rows creates new timers.
                    clearTimer();
                    runOnUiThread(() -> showOrders(model));
                }
            }

            @Override
            public void onError(@NonNull @NotNull Throwable e) {
                binding.notDataIv.setVisibility(View.VISIBLE);
                binding.recyclerInfo.setVisibility(View.GONE);

                super.onError(e);
            }

            private void showOrders(OrderModel model) {
                // Kept for convert, which measures each order's age against this server time.
                timestamp = model.getTimestamp();
                // A null or empty list hides the list and shows the placeholder image.
                binding.recyclerInfo.setVisibility(model.getList() == null || model.getList().isEmpty() ? View.GONE : View.VISIBLE);
                binding.notDataIv.setVisibility(model.getList() == null || model.getList().isEmpty() ? View.VISIBLE : View.GONE);
                infoAdapter.setNewData(model.getList());
            }
        });
    }

    private void handleScanResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            DialogTool.showProgressDialog(this, "加载中...");
            result.getData();
            // After a successful scan the button label changes to the "continue delivering" text.
            binding.scanBtn.setText("继续投递");
        }
    }

    /**
     * Handles one poll response. "1" and "2" are final results that close the progress dialog. "0"
     * means the box is still opening and schedules another query. Any other value does nothing.
     */
    private void handleOpenResult(String result) throws Throwable {
        // An outcome was already shown, either from the pushed event or from an earlier response.
        if (isFeedBack) {
            return;
        }
        switch (result) {
            case "1": // 开箱成功
                isFeedBack = true;
                DialogTool.dismissProgressDialog();
                ToastUtils.show("开箱成功");
                break;
            case "2": // 开箱失败
                isFeedBack = true;
                DialogTool.dismissProgressDialog();
                ToastUtils.show("开箱失败");
                break;
            case "0":
                reQuerys();
                break; // 开箱中
        }
    }

    /**
     * 开箱结果查询的重试次数
     */
    private int numbers = 0;

    private void retryOpenBox() {
        numbers += 1;
        openboxresult();
    }

    /**
     * Maps a size code to its price, free count and whole-lease count in SizeNumer: 2 is large, 3
     * medium, 4 small and 5 mini. Any other code adds nothing.
     */
    private void addBoxByType(SizeNumer sizeNumer, Integer type) {
        switch (type) {
            case 2:
                boxs.add(new Boxs(sizeNumer.getLargeboxPrice(), sizeNumer.getLargeboxSum(), sizeNumer.getLeaseLargeboxSum(), "大箱格", 2));
                break;
            case 3:
                boxs.add(new Boxs(sizeNumer.getMiddleboxPrice(), sizeNumer.getMiddleboxSum(), sizeNumer.getLeaseMiddleboxSum(), "中箱格", 3));
                break;
            case 4:
                boxs.add(new Boxs(sizeNumer.getSmallboxPrice(), sizeNumer.getSmallboxSum(), sizeNumer.getLeaseSmallboxSum(), "小箱格", 4));
                break;
            case 5:
                boxs.add(new Boxs(sizeNumer.getMiniboxPrice(), sizeNumer.getMiniboxSum(), sizeNumer.getLeaseMiniboxSum(), "迷你箱格", 5));
                break;
        }
    }

    private void reQuerys() {
        // The retry runs one second later on the activity's handler, so onMessageEvent and
        // onDestroy can cancel it.
        handler.postDelayed(this::retryOpenBox, 1000);
    }

    /**
     * Default pick on first load. The first size with free boxes is taken, but a small box (code
     * 4) with free boxes always wins. Example: sizes [2,3,4] with counts 3,0,2 first picks size 2
     * at position 0, then size 4 at position 2 replaces it.
     */
    private void selectDefaultBox(int position) {
        Boxs boxs = this.boxs.get(position);
        if (boxs.getBoxSum() > 0) {
            int type = boxs.getSize();
            if (type == 4 || selectSize <= 0) {
                selectSize = type;
                selPosition = position;
            }
        }
    }

    private boolean isFeedBack = false;

    private void updateBoxNum(SizeNumer sizeNumer) {
        List<Integer> types = sizeNumer.getBoxSizes();
        // Sorting the codes ascending puts the grid in the order large, medium, small, mini.
        types.sort(Comparator.naturalOrder());
        if (!types.isEmpty()) {
            types.forEach(type -> addBoxByType(sizeNumer, type));
        }
        // The adapter and the default pick are set up only on the first load; later refreshes keep
        // the user's choice and just redraw the list.
        if (myadapter == null) {
            IntStream.range(0, boxs.size()).forEach(this::selectDefaultBox);
            myadapter = new MyAdapter(R.layout.item_makeorderbox_new, boxs, selBoxSizes);
            GridLayoutManager gm = new GridLayoutManager(this, 4);
            binding.recycler.setLayoutManager(gm);
            binding.recycler.setAdapter(myadapter);
            myadapter.setOnItemClickListener(this::onBoxItemClick);
        }
        myadapter.notifyDataSetChanged();
    }

    /**
     * Only sizes with free boxes can be chosen. The highlight is drawn from selectSize in
     * MyAdapter.convert, so one redraw of the whole grid moves it.
     */
    private void onBoxItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (boxs.get(position).getBoxSum() > 0) {
            selPosition = position;
            selectSize = boxs.get(position).getSize();
            boxs.get(position).isSelect = true;
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.show("该类型箱格已无空箱格，请选择其他箱格！");
        }
    }

    public class MyAdapter extends BaseQuickAdapter<Boxs, BaseViewHolder> {
        private final Set<Integer> selBoxSizes;

        public MyAdapter(int layoutResId, @Nullable List<Boxs> data, Set<Integer> selBoxSizes) {
            super(layoutResId, data);
            this.selBoxSizes = selBoxSizes;
        }

        @Override
        @SuppressLint("ResourceAsColor")
        public void convert(BaseViewHolder holder, Boxs item) {
            // The whole-lease label is set only when the count is positive.
            if (item.getLeaseNum() > 0) {
                holder.setVisible(R.id.tv_lease_sum, true);
                holder.setText(R.id.tv_lease_sum, "整租：" + item.getLeaseNum());
            }
            holder.setText(R.id.tv_box_name, item.getBoxName()).setText(R.id.tv_sum, "可用：" + item.getBoxSum()).setText(R.id.tv_price, "¥" + item.getPrice() + "/个");
            LinearLayout linearLayout = holder.getView(R.id.ll_father);
            // A size with free boxes is drawn highlighted when it matches selectSize. A zero count
            // and a negative count get different backgrounds, and both get grey text.
            if (item.getBoxSum() > 0) {
                linearLayout.setBackground(ContextCompat.getDrawable(mContext, item.getSize() == selectSize ? R.drawable.bg_border_blue_radios_10_bg : R.drawable.bg_border_blue_radios_10));
            } else {
                linearLayout.setBackground(ContextCompat.getDrawable(mContext, item.getBoxSum() == 0 ? R.drawable.bg_openlock_10dp : R.drawable.bg_white_content));
                holder.setTextColor(R.id.tv_box_name, ContextCompat.getColor(mContext, R.color.c9999));
                holder.setTextColor(R.id.tv_sum, ContextCompat.getColor(mContext, R.color.c9999));
                holder.setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, R.color.c9999));
            }
        }
    }

    /**
     * Stores the order so cancelPost can read its id.
     */
    public void cancelOrder(OrderNewModel orderModel) {
        this.cancelModel = orderModel;
        cancelPost();
    }

    public void cancelPost() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", cancelModel.getId());
        RxHttp.postBody(RxhttpApi.cancelorder).setBody(map).asResponse(String.class).compose(RxhttpUtils.genTransformer()).to(RxLife.to(GeneralDeliver.this)).subscribe(new DefaultObserver<String>(getSupportFragmentManager()) {
            @Override
            public void onSuccess(String s) {
                // A successful cancel reloads both the order list and the box counts, since the
                // box becomes free.
                initData();
                getBoxNum();
                ToastUtils.show("取消成功！");
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                ToastUtils.show(e.getMessage());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both loads run on every resume, including the return from ScanActivity, so the list and
        // the counts reflect the latest delivery.
        initData();
        getBoxNum();
    }


    private OrderNewModel openAgain;

    /**
     * Starts a reopen for one order: it resets the attempt count, shows a progress dialog, and
     * posts the request. Only after the server accepts it does polling begin, with isFeedBack
     * cleared so a result can be shown.
     */
    public void openAgain(OrderNewModel orderModel) {
        this.openAgain = orderModel;
        numbers = 0;
        DialogTool.showProgressDialog(this, "开箱中...");
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderModel.getId());
        RxHttp.postBody(RxhttpApi.reloadOpenBox).setBody(map).asResponse(String.class).compose(RxhttpUtils.genTransformer()).to(RxLife.to(GeneralDeliver.this)).subscribe(new DefaultNoDialogObserver<String>(getSupportFragmentManager()) {
            @Override
            public void onSuccess(String s) {
                isFeedBack = false;
                openboxresult();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                ToastUtils.show(e.getMessage());
                // A failed request closes the progress dialog itself, because polling never
                // starts.
                DialogTool.dismissProgressDialog();
            }
        });
    }

    public void openboxresult() {
        // Attempts run while numbers is 0 through 4, so there are five queries; the sixth call
        // reports failure without querying.
        if (numbers > 4) {
            DialogTool.dismissProgressDialog();
            ToastUtils.show("开箱失败");
            isFeedBack = true;
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", openAgain.getId());
        map.put("type", "101");
        // The subscription is kept so that a matching OpenResultEvent can dispose it.
        disposable = RxHttp.get(RxhttpApi.openboxresult).addAll(map).asResponse(String.class).compose(RxhttpUtils.genTransformer()).to(RxLife.to(GeneralDeliver.this))
                .subscribe(this::handleOpenResult, (Throwable throwable) -> {
                    // A network error ends polling with the error message and schedules no retry.
                    DialogTool.dismissProgressDialog();
                    ToastUtils.show(throwable.getMessage());
                });

    }
}
