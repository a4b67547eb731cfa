/*
 * Exercises finding a locker and delivering a parcel into it under Robolectric against the
 * backend. openCabinetList stores a login and grants the device, openDeliver opens the deliver
 * screen for one locker row, and typeAndConfirm walks the scan screen through a waybill and a
 * recipient phone. Results come back along paths the tests drive by hand: activity results, MQTT
 * through the service built by startedService, camera preview frames built by barcodeFrame, and
 * polling timers advanced by waitRunningTimers. The login field is set by openCabinetList, so fund
 * and server lookups must come after openDeliver. One test checks that MediaPlayManager hands a
 * raw resource to MediaPlayerService.
 */
package com.jalvovex.activity.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.android.Intents;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.jalvovex.AppTestBase;
import com.jalvovex.R;
import com.jalvovex.activity.InMoneyActivity;
import com.jalvovex.activity.ScanActivity;
import com.jalvovex.bean.CabinetMode;
import com.jalvovex.bean.LoginResult;
import com.jalvovex.bean.OrderNewModel;
import com.jalvovex.dao.DBLocalUserNewV2Contorller;
import com.jalvovex.dao.DBLocalUserNewV3Contorller;
import com.jalvovex.dao.DBPlotLastDateContorller;
import com.jalvovex.dialog.PostOpenFailDialog;
import com.jalvovex.ocr.scanner.camera.CameraManager;
import com.jalvovex.scan.CaptureActivity;
import com.jalvovex.service.MediaPlayerService;
import com.jalvovex.service.MyMqttService;
import com.jalvovex.utils.MediaPlayManager;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Find a locker and deliver a parcel into it: CabinetList, GeneralDeliver, ScanActivity. */
public class DeliveryTest extends AppTestBase {

    /**
     * Written by openCabinetList. fund and the order lookup use its token, so they work only after
     * a deliver screen has been opened.
     */
    private LoginResult login;

    private CabinetList openCabinetList() {
        login = storeNewLogin();
        grantDevice();
        Activity main = startFromSplash();
        main.findViewById(R.id.rl_post).performClick();
        return follow();
    }

    /** Binds row `position` of the list as the screen would and clicks the view `id` in it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void click(RecyclerView recycler, int position, int id) {
        // The holder is created and bound outside the RecyclerView's layout, so a click works even
        // for a row the list has not drawn. Only the listeners set while binding are run.
        RecyclerView.Adapter adapter = recycler.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(recycler, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.findViewById(id).performClick();
    }

    @Test
    public void findLockerSyncsThePhoneBookAndScansALockerCode() {
        // Opening the deliver screen also syncs the locker's phone book into the local database,
        // which is checked below for area 1001.
        GeneralDeliver deliver = openDeliver(0);
        assertEquals("L0001", ((CabinetMode) deliver.getIntent().getSerializableExtra("data")).getLockerNo());
        // The residential phone book of L0001 (area 1001) is stored: names and addresses.
        assertEquals("王芳", DBLocalUserNewV2Contorller.getInstance().queryFullPhoneLocalUser("13712345678", 1001L)
                .get(0).getUserName());
        assertEquals("3栋1201", DBLocalUserNewV3Contorller.getInstance().queryMaxTimesAddress("13712345678", 1001L));
        assertNotNull(DBPlotLastDateContorller.getInstance().queryPlotLastDate(1001L));
        // The list's scan button reads a locker's QR code and opens that locker.
        CabinetList list = Robolectric.buildActivity(CabinetList.class).setup().get();
        list.binding.titlebar.rightIcon.performClick();
        // The scan is started for a result. The capture screen is built only to show it starts,
        // and scan results are then fed back by hand.
        Intent capture = shadowOf(list).getNextStartedActivityForResult().intent;
        Robolectric.buildActivity(CaptureActivity.class, capture).setup(); // the zxing viewfinder opens
        // A scanned text that is not a locker link is refused with a toast and starts nothing.
        shadowOf(list).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, "tel:13800000000"));
        assertEquals("识别二维码有误！", lastToast());
        // A link carrying lockerNo=L0002 makes the list look that locker up and start the deliver
        // screen for it.
        shadowOf(list).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, "https://x.cn/locker?lockerNo=L0002"));
        waitUntil("locker opened", () -> shadowOf(list).peekNextStartedActivity() != null);
        CabinetMode scanned = (CabinetMode) shadowOf(list).getNextStartedActivity().getSerializableExtra("data");
        assertEquals("L0002", scanned.getLockerNo());
    }

    /** Opens GeneralDeliver for the locker in row `row` of the list (0: L0001). */
    private GeneralDeliver openDeliver(int row) {
        CabinetList list = openCabinetList();
        RecyclerView recycler = list.findViewById(R.id.recycler);
        // Three lockers are listed for the test account: row 0 is L0001 and row 2 is L0003.
        waitUntil("lockers", () -> recycler.getAdapter().getItemCount() == 3);
        click(recycler, row, R.id.ll_father);
        waitUntil("deliver screen", () -> shadowOf(list).peekNextStartedActivity() != null);
        GeneralDeliver deliver = follow();
        // The box grid gets its adapter only after the locker's boxes have arrived.
        waitUntil("box grid", () -> deliver.binding.recycler.getAdapter() != null);
        return deliver;
    }

    /** Pays a 50 yuan recharge into the courier's wallet. */
    private void fund() {
        paidRecharge(login.getToken(), 1);
    }

    /** Taps 扫码投递 and opens ScanActivity with a typed waybill number and phone, then confirms. */
    private ScanActivity typeAndConfirm(GeneralDeliver deliver, String orderNo, String phone) {
        deliver.binding.scanBtn.performClick();
        ScanActivity scan = follow();
        EditText orderField = scan.findViewById(R.id.et_orderno), phoneField = scan.findViewById(R.id.et_phone);
        // Focus is moved explicitly because leaving the waybill field is what requests its tips.
        // The wait makes sure they arrived before the phone is typed and confirmed.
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
        // Pulls started-service intents until one targets cls, discarding starts of other services
        // on the way. The assert on each pull turns a missing start into a failure instead of a
        // null dereference. The service is then created and given one start command with start id
        // 1.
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
        // The registration checked here is the EventBus path MQTT messages take to this screen.
        assertTrue(EventBus.getDefault().isRegistered(deliver)); // a box reopened from its list hears MQTT too
        MyMqttService mqtt = startedService(MyMqttService.class);
        // subscribedTopics becomes non-null once the client has subscribed, so the push for the
        // open result is not sent before anyone listens.
        waitUntil("mqtt subscription", () -> mqtt.subscribedTopics != null);
        fund();
        // The waybill is "7" followed by a 12-digit number from 100000000000 to 100999999999, 13
        // characters in all, so repeated runs seldom reuse one.
        String orderNo = "7" + (100000000000L + RANDOM.nextInt(1000000000));
        ScanActivity scan = typeAndConfirm(deliver, orderNo, "13900001111");
        waitUntil("box opened", scan::isFinishing);
        assertEquals("投递成功!", lastToast());
        assertFalse(ShadowToast.showedToast("开箱成功")); // the locker screen hears only its own reopened box
        // The scan screen finishes with RESULT_OK and the created order as its result, carrying
        // the typed waybill.
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        OrderNewModel order = (OrderNewModel) shadowOf(scan).getResultIntent().getSerializableExtra("data");
        assertEquals(orderNo, order.getOrderNo());
    }

    @Test
    public void closingTheRecipientListKeepsConfirmsChecks() {
        GeneralDeliver deliver = openDeliver(0);
        deliver.binding.scanBtn.performClick();
        ScanActivity scan = follow();
        ((EditText) scan.findViewById(R.id.et_orderno)).setText("7" + (100000000000L + RANDOM.nextInt(1000000000)));
        scan.findViewById(R.id.tv_select).performClick(); // asks for the waybill's tips and lists recipients
        waitUntil("waybill tips", () -> ((TextView) scan.findViewById(R.id.xtip)).length() > 0);
        // Closing the recipient list dialog must not skip the phone check that confirm performs.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_close).performClick();
        ((EditText) scan.findViewById(R.id.et_phone)).setText("123");
        scan.findViewById(R.id.btn_confirm).performClick();
        assertEquals("收件人手机号不正确！", lastToast());
    }

    @Test
    public void deliverWithAnEmptyWalletOpensRecharge() {
        GeneralDeliver deliver = openDeliver(0);
        // With no recharge, the confirm is refused for lack of balance, and the recharge screen is
        // looked for among the activities started on the application.
        typeAndConfirm(deliver, "75" + (1000000000L + RANDOM.nextInt(100000000)), "13900001111");
        waitUntil("recharge screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(InMoneyActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("余额不足，请充值", lastToast());
    }

    /** A preview frame (NV21, landscape as the camera gives it) showing a CODE_128 barcode of text. */
    private static byte[] barcodeFrame(String text, int width, int height) throws Exception {
        // The writer gets a width equal to the frame height and a height of 1, so bars is one row
        // of modules stretched over height pixels.
        BitMatrix bars = new Code128Writer().encode(text, BarcodeFormat.CODE_128, height, 1);
        // NV21 is a full-size luma plane followed by interleaved chroma at a quarter of that size,
        // so width*height*3/2 bytes. Filling with 128 makes the chroma neutral.
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        // Only the luma plane is written, and each frame row is all black or all white, so the
        // frame turned 90 degrees shows vertical bars. With height 480, row 0 takes module 479 and
        // row 479 takes module 0.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Shown turned 90 degrees clockwise: frame row y is screen column height-1-y.
                frame[y * width + x] = (byte) (bars.get(height - 1 - y, 0) ? 0 : 255);
            }
        }
        return frame;
    }

    /** Like waitUntil, but the app's timers run as time passes (the box-open polls wait a second each). */
    private static void waitRunningTimers(String what, BooleanSupplier condition) {
        waitUntil(what, () -> {
            // Each poll advances the paused main looper clock by 20 ms, so delayed posts come due.
            // A one-second poll runs after about 50 polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    @Test
    public void scannedWaybillFillsTheNumberAndItsPhotoGoesWithTheOrder() throws Exception {
        GeneralDeliver deliver = openDeliver(0);
        fund();
        deliver.binding.scanBtn.performClick();
        ScanActivity scan = follow();
        // The preview SurfaceView is taken as the first child of the viewfinder's parent.
        SurfaceView surface = (SurfaceView) ((ViewGroup) scan.findViewById(R.id.qr_code_view_finder).getParent()).getChildAt(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        // Iterates a copy, so callbacks that add or remove themselves do not disturb the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder); // the preview surface arrives
        }
        // The camera opened when the surface arrived is read from CameraManager's private field.
        // The frame is sized to its preview size, so the decoder gets the layout it expects.
        Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        String orderNo = "7" + (100000000000L + RANDOM.nextInt(1000000000));
        shadowOf(camera).invokePreviewCallback(barcodeFrame(orderNo, size.width, size.height));
        EditText orderField = scan.findViewById(R.id.et_orderno);
        waitUntil("waybill number read", () -> orderField.getText().toString().equals(orderNo)
                && ((TextView) scan.findViewById(R.id.xtip)).length() > 0);
        ((EditText) scan.findViewById(R.id.et_phone)).setText("13900002222");
        scan.findViewById(R.id.btn_confirm).performClick();
        waitRunningTimers("box opened", scan::isFinishing);
        OrderNewModel order = (OrderNewModel) shadowOf(scan).getResultIntent().getSerializableExtra("data");
        assertEquals(orderNo, order.getOrderNo());
        // The order carries the photo's key, and the stand-in holds the photo under it.
        String key = call(RxhttpApi.orderinfo + "?id=" + order.getId(), null, login.getToken())
                .getAsJsonObject("data").get("orderPhoto").getAsString();
        assertTrue(key, key.startsWith(RxhttpApi.IMG_PRE) && key.contains(orderNo));
        try (Response photo = new OkHttpClient().newCall(new Request.Builder()
                .url(standIn("/courier-files/" + key)).build()).execute()) {
            assertEquals(200, photo.code());
        }
    }

    @Test
    public void soundPlaysTheRawResourceItIsHanded() {
        // Gives every media source a 400 ms duration and no preparation delay, so preparing the
        // player succeeds without real audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
        MediaPlayManager.getInstance().ttsPlay(R.raw.new_user);
        // ttsPlay starts MediaPlayerService. Building that service runs the command that creates
        // and starts the player.
        MediaPlayerService service = startedService(MediaPlayerService.class);
        MediaPlayer player = ReflectionHelpers.getField(service, "mediaPlayer");
        assertEquals(R.raw.new_user, shadowOf(player).getSourceResId());
        assertTrue(player.isPlaying());
        MediaPlayManager.getInstance().ttsStop();
        // ttsStop starts the service again. Its second command, start id 2, is delivered by hand
        // and must bring the player to END.
        service.onStartCommand(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(), 0, 2);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void aBoxThatFailsToOpenCanBeReopenedThenCancelled() {
        GeneralDeliver deliver = openDeliver(2); // L0003, offline: its boxes never open
        fund();
        typeAndConfirm(deliver, "77" + (10000000000L + RANDOM.nextInt(1000000000)), "13900003333");
        // The failure dialog appears only after the app's timed polls run out, so time is advanced
        // while waiting.
        waitRunningTimers("open failure", () -> ShadowDialog.getLatestDialog() instanceof PostOpenFailDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog failed = ShadowDialog.getLatestDialog();
        failed.findViewById(R.id.btn_reopen).performClick();
        // After a reopen, the same dialog is waited on again until the new polls fail and it shows
        // once more.
        waitRunningTimers("reopen failure", failed::isShowing);
        failed.findViewById(R.id.btn_cancel).performClick();
        waitUntil("order cancelled", () -> "取消成功！".equals(lastToast()));
    }

    @Test
    public void aListedParcelsBoxOpensAgainOnEachTapWithoutMqtt() {
        GeneralDeliver deliver = openDeliver(0);
        fund();
        ScanActivity scan = typeAndConfirm(deliver, "78" + (10000000000L + RANDOM.nextInt(1000000000)), "13900004444");
        waitRunningTimers("box opened", scan::isFinishing);
        // The courier comes back to the locker: the parcel is listed with its 开箱 button.
        GeneralDeliver back = Robolectric.buildActivity(GeneralDeliver.class, deliver.getIntent()).setup().get();
        RecyclerView list = back.binding.recyclerInfo;
        waitUntil("parcel listed", () -> list.getAdapter().getItemCount() == 1);
        for (int tap = 0; tap < 5; tap++) { // each tap polls the result anew, five polls at most
            // Clearing the toasts makes lastToast null, so each tap's own result is waited for and
            // not the previous one.
            ShadowToast.reset();
            click(list, 0, R.id.open_btn);
            waitUntil("open result", () -> lastToast() != null);
            assertEquals("开箱成功", lastToast());
        }
    }
}
