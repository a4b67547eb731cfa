/*
 * Fetches the remaining box counts for one locker, builds one Boxs entry per reported size, and
 * shows them in a grid with one column per size. getBoxNum and applyBoxNum both pass SizeNumer
 * data to setupBoxes. The first setupBoxes call creates the adapter, picks a default size through
 * initSelection and reports it to the listener; later calls only refill the shared boxes list and
 * redraw. Clicks go to onBoxClicked, which changes selectedSize only for boxes with a positive
 * count. When applyBoxNum gets no box sizes it patches counts in place, which needs an earlier
 * setupBoxes to have built the adapter.
 */
package com.jalvovex.manager;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.jalvovex.R;
import com.jalvovex.adapter.SelectBoxAdapter;
import com.jalvovex.bean.Boxs;
import com.jalvovex.bean.CabinetMode;
import com.jalvovex.bean.SizeNumer;
import com.jalvovex.utils.rxhttpUtil.DefaultNoDialogObserver;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.jalvovex.utils.rxhttpUtil.RxhttpUtils;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.IntStream;

import rxhttp.RxHttp;

/**
 * 箱格选择管理器 - 处理箱格数据获取、显示与选择逻辑
 * 通过 getBoxNum 获取各尺寸箱格的剩余数量，
 * 并在 SelectBoxAdapter 的 RecyclerView 中展示可选箱格列表。
 * 接入方：调用 {@link #setOnBoxSelectedListener(OnBoxSelectedListener)} 监听选中尺寸变化，
 * 选中值通过 {@link OnBoxSelectedListener#onBoxSelected(int)} 回调传递。
 */
public class SelectBoxManager {

    /** 生命周期感知，用于自动取消异步请求 */
    public final LifecycleOwner lifecycleOwner;
    /** 箱格列表 RecyclerView 容器 */
    public final RecyclerView recyclerView;
    /** 传给 SelectBoxAdapter 的箱格尺寸集合 */
    public final Set<Integer> availableSizes;
    /** 箱格数据列表，包含各尺寸剩余数量与显示文本 */
    public final List<Boxs> boxes = new ArrayList<>();
    /** 固定为 false 的标志 */
    public final boolean enabled = false;
    /** 当前选中的箱格尺寸，-1 表示未选择 */
    public int selectedSize = -1;
    /** RecyclerView 适配器 */
    public SelectBoxAdapter adapter;
    /** 箱格选中变化监听器 */
    public OnBoxSelectedListener listener;

    /**
     * 箱格选中变化监听接口。
     * 接入方通过此接口获取选中尺寸。
     */
    public interface OnBoxSelectedListener {
        /**
         * 箱格选中变化回调
         *
         * @param selectSize 当前选中的箱格尺寸编号，-1 表示未选择
         */
        void onBoxSelected(int selectSize);
    }

    /**
     * @param lifecycleOwner 生命周期所有者，用于自动管理网络请求的生命周期
     * @param recyclerView   箱格列表 RecyclerView 容器
     * @param availableSizes 传给适配器的箱格尺寸集合
     */
    public SelectBoxManager(LifecycleOwner lifecycleOwner, RecyclerView recyclerView, Set<Integer> availableSizes) {
        // Only stores references; no request or view setup happens until getBoxNum, applyBoxNum or
        // setupBoxes runs.
        this.lifecycleOwner = lifecycleOwner;
        this.recyclerView = recyclerView;
        this.availableSizes = availableSizes;
    }

    /**
     * 注册箱格选中变化监听器。
     * 错误场景：若未设置 listener，本类仍可正常更新 UI，但外部无法感知选中事件。
     *
     * @param listener 外部实现的监听器
     */
    public void setOnBoxSelectedListener(OnBoxSelectedListener listener) {
        // If the listener is set after the first setupBoxes, the initial default selection is
        // never reported to it, only later clicks.
        this.listener = listener;
    }

    /**
     * 初始化箱格视图并加载剩余数量数据。
     * 内部发起 GET 请求，根据 sizeNumer 中的 box_sizes 动态生成箱格列表，
     * 首次构建 GridLayoutManager + SelectBoxAdapter 后绑定到 recyclerView，
     * 并触发 {@link OnBoxSelectedListener#onBoxSelected(int)}。
     * 错误场景：请求失败时，通过 Toast 提示用户重试。
     */
    public void getBoxNum(String lockerNo) {
        // 构建 getBoxNum 接口 Params：仅含 lockerNo（锁柜号）
        Map<String, Object> inputs = new HashMap<>();
        inputs.put("lockerNo", lockerNo);
        // The chain is bound to lifecycleOwner through RxLife, so the callbacks below are not
        // delivered once that owner's lifecycle has ended.
        RxHttp.get(RxhttpApi.updateBoxNum)
                .addAll(inputs)
                .asResponse(CabinetMode.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(lifecycleOwner))
                .subscribe(new DefaultNoDialogObserver<CabinetMode>() {
                    @Override
                    public void onSuccess(@NonNull CabinetMode cabinetMode) {
                        //请求成功后按返回数据重建箱格列表
                        setupBoxes(cabinetMode.getSizeNumer());
                    }

                    // A failure only logs and shows a toast; boxes, adapter and selectedSize keep
                    // their previous state.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        handleFetchError(e);
                    }
                });
    }

    /**
     * applyBoxNum - Apply box numbers; rebuilds the list when box sizes are present,
     * otherwise updates the remaining count of existing boxes.
     *
     * @param numer Box number data
     */
    public void applyBoxNum(SizeNumer numer) {
        // A null numer is ignored entirely.
        if (numer != null) {
            // With no box sizes the existing entries are kept and only their counts are refreshed;
            // the size-to-count mapping here must match the one in addBox.
            if (numer.getBoxSizes() == null) {
                // If no list has been built yet there is nothing to patch, so the call does
                // nothing.
                if (!boxes.isEmpty() && adapter != null) {
                    for (Boxs boxs : boxes) {
                        int size = boxs.getSize();
                        switch (size) {
                            case 1 -> boxs.setBoxSum(numer.getSuperboxSum());
                            case 2 -> boxs.setBoxSum(numer.getLargeboxSum());
                            case 3 -> boxs.setBoxSum(numer.getMiddleboxSum());
                            case 4 -> boxs.setBoxSum(numer.getSmallboxSum());
                            case 5 -> boxs.setBoxSum(numer.getMiniboxSum());
                        }
                    }
                    // Only counts change here; selectedSize stays as it was and the listener is
                    // not called.
                    adapter.notifyDataSetChanged();
                }
            } else {
                // With box sizes present the list is rebuilt from scratch, the same path getBoxNum
                // takes.
                setupBoxes(numer);
            }
        }
    }

    /**
     * 从 sizeNumer 创建初始箱格数据：按 box_sizes 排序后根据 numer 填充数量与价格
     * @param numer 箱格数据
     */
    public final void setupBoxes(SizeNumer numer) {
        // The list is cleared before the null check, so a numer without box sizes returns with
        // boxes left empty.
        boxes.clear();
        List<Integer> boxSizes = numer.getBoxSizes();
        if (boxSizes == null) {
           if (adapter != null) {
               adapter.notifyDataSetChanged();
           }
           return;
        }
        // Sorts the list inside numer in place; for example [4, 1, 3] becomes [1, 3, 4], so the
        // grid shows 超大, 中, 小 from left to right.
        boxSizes.sort(Comparator.naturalOrder());
        if(!boxSizes.isEmpty()) {
            // Sizes outside 1 to 5 add no entry (see addBox), so boxes can end up shorter than
            // boxSizes.
            boxSizes.forEach(i -> {
                // 根据 sizeNumer 中的 box_sizes 添加箱格数据
                addBox(numer, i);
            });
        }
        // Only the first call builds the adapter and layout. Later calls reuse them, keeping the
        // column count and default selection from that first call, and just notify.
        if (adapter == null) {
            // Walks the boxes in ascending size order: the first size with a positive count is
            // taken, and size 4 overrides it when available. For example, counts 0, 2, 5 for sizes
            // [1, 3, 4] give 3 and then 4. If every count is 0, selectedSize stays -1.
            IntStream.range(0, boxes.size()).forEach(this::initSelection);
            adapter = new SelectBoxAdapter(R.layout.item_select_box, this.boxes, availableSizes);
            // One column per entry in boxSizes, so the boxes are laid out in a single row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(recyclerView.getContext(),Math.max(1, boxSizes.size()));
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(adapter);
            if (adapter != null) {
                // Passes the default selection to the adapter before any click happens.
                adapter.setInit(false, selectedSize);
            }
            // The listener hears the default choice, which is -1 when no box has any remaining
            // space.
            if (listener != null) {
                // 初始化时通知监听者当前选中尺寸
                listener.onBoxSelected(selectedSize);
            }
            // 维护 BaseQuickAdapter 的点击监听器 - 箱格点击后切换选中尺寸并通知监听者
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                onBoxClicked(adapter1,view,position);
            });
        }
        // Runs on every call, so a refilled boxes list appears in the existing adapter.
        adapter.notifyDataSetChanged();
    }
    private void onBoxClicked(BaseQuickAdapter<?, ?> adapter1, View view, int position) {
        // A box with no remaining space is never selectable; the current selection stays and a
        // toast is shown instead.
        if (boxes.get(position).getBoxSum() > 0) { // 只有剩余数量大于 0 才能选择
            selectedSize = boxes.get(position).getSize(); // 更新当前选中尺寸
            if (selectedSize == -1) {
                return;
            }
            // The new size is passed to the adapter before the redraw, so the redrawn grid
            // reflects it.
            this.adapter.setSelectSize(selectedSize);
            adapter1.notifyDataSetChanged();
            if (listener == null) {
                return;
            }
            listener.onBoxSelected(selectedSize); // 通知监听者当前选中尺寸
        } else {
            ToastUtils.show("该类型箱格已无空箱格，请选择其他箱格！");
        }
    }

    /**
     * 处理箱格数量 API 请求失败：记录日志并 Toast 提示。
     */
    public final void handleFetchError(Throwable e) {
        Log.e("SelectBoxManager", "Error fetching box number", e);
            ToastUtils.show("获取箱格数量失败，请重试！");
    }

    /**
     * addBox - Add a single box based on the size.
     *
     * @param size Box size (1: Superbox, 2: Largebox, 3: Middlebox, 4: Smallbox, 5: Minibox)
     */
    private void addBox(SizeNumer numer, Integer size) {
        String product = "迷你";
        switch (size) {
            // Each case copies that size's price, remaining count and lease count from numer,
            // together with a fixed label and the size number that applyBoxNum and initSelection
            // later read back through getSize.
            case 1 -> boxes.add(new Boxs(numer.getSuperboxPrice(), numer.getSuperboxSum(), numer.getLeaseSuperboxSum(), "超大", 1));
            case 2 -> boxes.add(new Boxs(numer.getLargeboxPrice(), numer.getLargeboxSum(), numer.getLeaseLargeboxSum(), "大", 2));
            case 3 -> boxes.add(new Boxs(numer.getMiddleboxPrice(), numer.getMiddleboxSum(), numer.getLeaseMiddleboxSum(), "中", 3));
            case 4 -> boxes.add(new Boxs(numer.getSmallboxPrice(), numer.getSmallboxSum(), numer.getLeaseSmallboxSum(), "小", 4));
            case 5 -> boxes.add(new Boxs(numer.getMiniboxPrice(), numer.getMiniboxSum(), numer.getLeaseMiniboxSum(), product, 5));
            default -> {
                // 未知尺寸不添加
            }
        }
    }

    /**
     * initSelection - Initialize the selection of box based on the size and availability.
     *
     * @param position Position of the box in the list
     */
    private void initSelection(int position) {
        // Called once per position, in list order, only when the adapter is first built; the
        // result depends on that order because later entries can overwrite earlier ones.
        Boxs boxs = boxes.get(position);
        if (boxs.getBoxSum() > 0) {
            int size = boxs.getSize();
            // 优先选中小箱格 - 用于默认选择逻辑
            if (size == 4 || selectedSize <= 0) {
                selectedSize = size;
            }
        }
    }
}
