package com.jalvovex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvovex.AppTestBase;
import com.jalvovex.R;
import com.jalvovex.bean.CabinetMode;
import com.jalvovex.bean.LoginResult;
import com.jalvovex.bean.ScanResult;
import com.jalvovex.dialog.DeliverResultDialog;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.Map;

/** The newer delivery screen: a scanned parcel delivered through DeliverV2Flow on the stand-in. */
public class NewScanActivityTest extends AppTestBase {

    @Test
    public void scannedParcelIsRefusedForMoneyThenDeliveredAndCompletedAfterRecharge() {
        LoginResult login = storeNewLogin();
        // a device with storage whose courier allows camera and files: MainActivity opens the local database
        ShadowEnvironment.addExternalDir("sdcard");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        assertTrue(startFromSplash() instanceof MainActivity);
        CabinetMode locker = new Gson().fromJson(call(RxhttpApi.nearby_locker + "?content=L0001", null, login.getToken())
                .getAsJsonObject("data").getAsJsonArray("list").get(0), CabinetMode.class);
        NewScanActivity scan = Robolectric.buildActivity(NewScanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewScanActivity.class).putExtra("data", locker)).setup().get();
        String orderNo = "7" + newMobile();
        String phone = newMobile();
        waitUntil("box sizes", () -> ((androidx.recyclerview.widget.RecyclerView) scan.findViewById(R.id.box_recycler)).getAdapter() != null);

        scanAndConfirm(scan, orderNo, phone);
        waitUntil("precheck refusal", () -> "余额不足，请充值".equals(lastToast()));
        assertEquals(0, orders(login).size());

        String payNo = JsonParser.parseString(call(RxhttpApi.rechargeapp, Map.of("rechargeItemId", 1), login.getToken())
                .get("data").getAsString()).getAsJsonObject().get("orderNo").getAsString();
        call(standIn("/__standin/pay?orderNo=" + payNo), null, null);
        scanAndConfirm(scan, orderNo, phone);
        waitUntil("box opened", () -> resultDialog() != null);
        Dialog result = resultDialog();
        assertEquals("箱门已开", ((TextView) result.findViewById(R.id.tv_status)).getText().toString());
        assertEquals(orderNo, ((TextView) result.findViewById(R.id.tv_order_no)).getText().toString());
        result.findViewById(R.id.btn_right).performClick();
        waitUntil("stored", () -> {
            JsonObject order = orders(login).get(0).getAsJsonObject();
            return order.get("orderStatus").getAsInt() == 0 && phone.equals(order.get("userPhone").getAsString());
        });
        assertEquals("投递成功！", lastToast());
    }

    private static Dialog resultDialog() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof DeliverResultDialog && d.isShowing())
                .findFirst().orElse(null);
    }

    private static JsonArray orders(LoginResult login) {
        return call(RxhttpApi.orders_history + "?lockerNo=L0001", null, login.getToken()).getAsJsonObject("data").getAsJsonArray("list");
    }

    private static void scanAndConfirm(NewScanActivity scan, String orderNo, String phone) {
        ScanResult frame = new ScanResult();
        frame.orderNo = orderNo;
        frame.mobile = phone;
        EventBus.getDefault().post(frame);
        waitUntil("phone", () -> phone.equals(((TextView) scan.findViewById(R.id.scanPhoneNo).findViewById(R.id.et_input)).getText().toString()));
        scan.findViewById(R.id.scan_confirm_btn).performClick();
    }
}
