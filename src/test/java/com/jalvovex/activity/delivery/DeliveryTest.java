package com.jalvovex.activity.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalvovex.AppTestBase;
import com.jalvovex.activity.InMoneyActivity;
import com.jalvovex.activity.ScanActivity;
import com.jalvovex.bean.LoginResult;
import com.jalvovex.bean.OrderNewModel;
import com.jalvovex.service.MyMqttService;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;

import java.util.Map;
import com.jalvovex.R;
import com.jalvovex.dao.DBLocalUserNewV2Contorller;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

public class DeliveryTest extends AppTestBase {

    private LoginResult login;

    private CabinetList openCabinetList() {
        login = storeNewLogin();
        // The courier grants camera, storage, all-files and location access when asked (the phone book's database needs them).
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir("sdcard");
        Activity main = startFromSplash();
        main.findViewById(R.id.rl_post).performClick();
        return follow();
    }

    /** Binds row `position` of the list as the screen would and clicks the view `id` in it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void click(RecyclerView recycler, int position, int id) {
        RecyclerView.Adapter adapter = recycler.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(recycler, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.findViewById(id).performClick();
    }

    @Test
    public void findLockerListsNearbyAndSyncsPhoneBook() {
        CabinetList list = openCabinetList();
        RecyclerView recycler = list.findViewById(R.id.recycler);
        waitUntil("lockers", () -> recycler.getAdapter().getItemCount() == 3);
        click(recycler, 0, R.id.ll_father);
        waitUntil("deliver screen", () -> shadowOf(list).peekNextStartedActivity() != null);
        GeneralDeliver deliver = follow();
        printScreen(deliver);
    }

    /** Opens GeneralDeliver for the locker in row `row` of the list (0: L0001). */
    private GeneralDeliver openDeliver(int row) {
        CabinetList list = openCabinetList();
        RecyclerView recycler = list.findViewById(R.id.recycler);
        waitUntil("lockers", () -> recycler.getAdapter().getItemCount() == 3);
        click(recycler, row, R.id.ll_father);
        waitUntil("deliver screen", () -> shadowOf(list).peekNextStartedActivity() != null);
        System.out.println("DBG next " + shadowOf(list).peekNextStartedActivity());
        GeneralDeliver deliver = follow();
        waitUntil("box grid", () -> deliver.binding.recycler.getAdapter() != null);
        return deliver;
    }

    /** Pays a 50 yuan recharge into the courier's wallet. */
    private void fund() {
        String pay = call(RxhttpApi.rechargeapp, Map.of("rechargeItemId", 1, "payType", 1), login.getToken())
                .get("data").getAsString();
        String orderNo = new Gson().fromJson(pay, JsonObject.class).get("orderNo").getAsString();
        call(standIn("/__standin/pay?orderNo=" + orderNo), null, null);
    }

    /** Taps 扫码投递 and opens ScanActivity with a typed waybill number and phone, then confirms. */
    private ScanActivity typeAndConfirm(GeneralDeliver deliver, String orderNo, String phone) {
        deliver.binding.scanBtn.performClick();
        ScanActivity scan = follow();
        EditText orderField = scan.findViewById(R.id.et_orderno), phoneField = scan.findViewById(R.id.et_phone);
        orderField.requestFocus();
        orderField.setText(orderNo);
        phoneField.requestFocus(); // leaving the waybill field asks for its tips
        waitUntil("waybill tips", () -> ((TextView) scan.findViewById(R.id.xtip)).length() > 0);
        phoneField.setText(phone);
        scan.findViewById(R.id.btn_confirm).performClick();
        return scan;
    }

    /** Builds the service the app started last of this class, as the system would. */
    private static <T extends Service> T startedService(Class<T> cls) {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertNotNull(cls.getSimpleName() + " was not started", intent);
        } while (!intent.getComponent().getClassName().equals(cls.getName()));
        return Robolectric.buildService(cls, intent).create().startCommand(0, 1).get();
    }

    @Test
    public void deliverOpensTheBoxAndTheResultArrivesByMqtt() {
        GeneralDeliver deliver = openDeliver(0);
        MyMqttService mqtt = startedService(MyMqttService.class);
        waitUntil("mqtt subscription", () -> mqtt.subscribedTopics != null);
        fund();
        String orderNo = "7" + (100000000000L + RANDOM.nextInt(1000000000));
        ScanActivity scan = typeAndConfirm(deliver, orderNo, "13900001111");
        waitUntil("box opened", scan::isFinishing);
        assertEquals("投递成功!", lastToast());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        OrderNewModel order = (OrderNewModel) shadowOf(scan).getResultIntent().getSerializableExtra("data");
        assertEquals(orderNo, order.getOrderNo());
    }

    @Test
    public void deliverWithAnEmptyWalletOpensRecharge() {
        GeneralDeliver deliver = openDeliver(0);
        ScanActivity scan = typeAndConfirm(deliver, "75" + (1000000000L + RANDOM.nextInt(100000000)), "13900001111");
        waitUntil("recharge screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        System.out.println("DBG next " + shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() + " toast " + lastToast());
        assertEquals(InMoneyActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("余额不足，请充值", lastToast());
        assertTrue(!scan.isFinishing());
    }
}
