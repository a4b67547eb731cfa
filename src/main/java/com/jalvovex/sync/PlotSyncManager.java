package com.jalvovex.sync;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvovex.bean.LocalUserAll;
import com.jalvovex.bean.LocalUserNewV2;
import com.jalvovex.bean.LocalUserNewV3;
import com.jalvovex.bean.PlotLastDate;
import com.jalvovex.dao.DBLocalUserNewV2Contorller;
import com.jalvovex.dao.DBLocalUserNewV3Contorller;
import com.jalvovex.dao.DBPlotLastDateContorller;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.jalvovex.utils.rxhttpUtil.RxhttpUtils;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import rxhttp.RxHttp;

/**
 * Keeps the phone book of each residential area in the local database, as CabinetList does when a
 * locker is chosen: get_residential_mobile_v3 replaces the area's LocalUserNewV2 / V3 rows and the
 * sync time is recorded in PlotLastDate. The state of each area is kept in memory and listeners
 * hear every change on the main thread.
 */
public class PlotSyncManager {

    private static final long SYNC_INTERVAL = 24 * 60 * 60 * 1000L;

    public enum SyncState {IDLE, SYNCING, SUCCESS, EMPTY, ERROR}

    public interface OnSyncStateChangedListener {
        void onSyncStateChanged(long residentialId, SyncState state);
    }

    private static final Map<Long, SyncState> states = new ConcurrentHashMap<>();
    private static final List<OnSyncStateChangedListener> listeners = new CopyOnWriteArrayList<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void addListener(OnSyncStateChangedListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(OnSyncStateChangedListener listener) {
        listeners.remove(listener);
    }

    public static SyncState getState(Long residentialId) {
        SyncState state = residentialId == null ? null : states.get(residentialId);
        return state == null ? SyncState.IDLE : state;
    }

    public static void resetState(Long residentialId) {
        setState(residentialId, SyncState.IDLE);
    }

    /**
     * Fetches the area's phone book unless a fetch is running or the last sync is under 24 hours old.
     */
    public static synchronized void fetchIfNeeded(Long residentialId) {
        if (residentialId == null || getState(residentialId) == SyncState.SYNCING) {
            return;
        }
        PlotLastDate plotLastDate = DBPlotLastDateContorller.getInstance().queryPlotLastDate(residentialId);
        if (plotLastDate != null && plotLastDate.getLastDate() != null
                && System.currentTimeMillis() - plotLastDate.getLastDate() < SYNC_INTERVAL) {
            return;
        }
        setState(residentialId, SyncState.SYNCING);
        Map<String, Object> map = new HashMap<>();
        map.put("residentialId", residentialId);
        RxHttp.get(RxhttpApi.get_residential_mobile_v3)
                .addAll(map)
                .asResponse(LocalUserAll.class)
                .map(localUserAll -> save(residentialId, localUserAll))
                .compose(RxhttpUtils.genTransformer())
                .subscribe(state -> setState(residentialId, state),
                        e -> setState(residentialId, SyncState.ERROR));
    }

    /**
     * Runs on the io thread. ERROR when the database refuses the rows (the sync time is then not
     * recorded, so the next fetch tries again); EMPTY when the server has no numbers for the area.
     */
    private static SyncState save(Long residentialId, LocalUserAll localUserAll) {
        Gson gson = new Gson();
        List<LocalUserNewV2> list = convert(gson, localUserAll.getMobileNameVos(), new TypeToken<List<LocalUserNewV2>>() {
        }.getType());
        List<LocalUserNewV3> listv3 = convert(gson, localUserAll.getMobileAddressVos(), new TypeToken<List<LocalUserNewV3>>() {
        }.getType());
        boolean saved = DBLocalUserNewV2Contorller.getInstance().clearPlotAll(residentialId)
                & DBLocalUserNewV2Contorller.getInstance().saveDataBatch(list)
                & DBLocalUserNewV3Contorller.getInstance().clearPlotAll(residentialId)
                & DBLocalUserNewV3Contorller.getInstance().saveDataBatch(listv3);
        if (!saved) {
            return SyncState.ERROR;
        }
        long now = System.currentTimeMillis();
        DBPlotLastDateContorller.getInstance().addOrUpdateData(new PlotLastDate(residentialId, now,
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now)));
        return list.isEmpty() && listv3.isEmpty() ? SyncState.EMPTY : SyncState.SUCCESS;
    }

    /**
     * The server objects are serialised and parsed again into the stored bean type.
     */
    private static <T> List<T> convert(Gson gson, List<?> source, Type listType) {
        List<T> list = source == null ? null : gson.fromJson(gson.toJson(source), listType);
        return list == null ? new ArrayList<>() : list;
    }

    private static void setState(Long residentialId, SyncState state) {
        if (residentialId == null) {
            return;
        }
        states.put(residentialId, state);
        mainHandler.post(() -> {
            for (OnSyncStateChangedListener listener : listeners) {
                listener.onSyncStateChanged(residentialId, state);
            }
        });
    }
}
