/*
 * Keeps one shared MQTT v5 client connected and subscribed, driven by action intents sent to this
 * started service. The static helpers each send one action. onStartCommand maps MQTT_INIT to
 * reading the stored user and connecting, and maps the other actions to unsubscribe, disconnect or
 * resubscribe. Connecting runs on a worker thread. The disconnect and error callbacks, a failed
 * connect and a missing network each lead to a 3-second delayed retry on the main looper. After
 * each connect the topics are dropped and subscribed again, and every arriving payload goes
 * through the main-thread handler, is parsed as JSON and is posted as an OpenResultEvent.
 */
package com.jalvovex.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ft.sdk.garble.utils.TrackLog;
import com.jalvovex.HawkKey;
import com.jalvovex.bean.OpenResultEvent;
import com.jalvovex.event.MqttReconnectEvent;
import com.jalvovex.utils.SmartPreferencesUtils;

import org.eclipse.paho.mqttv5.client.IMqttToken;
import org.eclipse.paho.mqttv5.client.MqttCallback;
import org.eclipse.paho.mqttv5.client.MqttClient;
import org.eclipse.paho.mqttv5.client.MqttConnectionOptions;
import org.eclipse.paho.mqttv5.client.MqttDisconnectResponse;
import org.eclipse.paho.mqttv5.client.persist.MemoryPersistence;
import org.eclipse.paho.mqttv5.common.MqttException;
import org.eclipse.paho.mqttv5.common.MqttMessage;
import org.eclipse.paho.mqttv5.common.packet.MqttProperties;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyMqttService extends Service{
    public static final String TAG = MyMqttService.class.getName();
    public static final String MQTT_INIT = "mqtt_init";
    public static final String MQTT_UNPUBLISH = "mqtt_unpublish";
    public static final String MQTT_DISCONNECT = "mqtt_disconnect";
    public static final String MQTT_PUBLISH = "mqtt_publish";

    // 客户端（单例）
    public static MqttClient client;
    /**
     * Built in initClient and reused by every connect attempt; it stays null if initClient throws
     * before creating it.
     */
    public MqttConnectionOptions connectionOptions;
    /**
     * Set only when MQTT_INIT arrives, from the stored current user. It gates resubscription on
     * connect and forms the per-user topic. It is also the client id passed to initClient, but
     * onCreate builds the client while it is still null.
     */
    public String userId = null;

    /**
     * Per-user topic prefix; subscribeTopics appends userId, so a user id of 42 gives courier_42.
     */
    public static String PUBLISH_LOCKER = "courier_"; // 快递员开锁
    /**
     * Shared topic: publish() writes to it at QoS 2, and subscribeTopics also listens on it.
     */
    public static String PUBLISH_ALL = "courier_all"; // 快递员开锁

    /**
     * Fixed topics that response() and debug_feedback() publish to at QoS 0, not retained.
     */
    public static String RESPONSE_TOPIC = "message_arrived"; // 响应接收到开锁指令（用户端发送的）
    public static String REMOTE_DEBUG_FEEDBACK = "remote_debug_feedback"; // 远程调试反馈

    /**
     * Written on the MQTT callback thread and then handed to messageHandler, so it holds the most
     * recent payload text.
     */
    public String lastMessage = ""; // 服务端回调的消息-上一条

    /**
     * The no-argument Handler binds to the looper of the thread creating the service, which is the
     * main thread. Parsing and the EventBus post in dealMQTTMessage therefore run there, not on
     * the MQTT callback thread.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 处理收到的消息
            dealMQTTMessage((String) msg.obj);
        }
    };
    /**
     * Raised inside the worker thread just before connect, and cleared by every callback and by a
     * failed connect. connectIfNeeded refuses to start a new attempt while it is true.
     */
    public boolean connecting = false; // 连接中..

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Each call delivers MQTT_INIT to onStartCommand; if the service is already running, the same
     * instance handles it.
     */
    public static void startService(Context context) {
        TrackLog.e("MyMqttService","startService-----");
        Intent intent = new Intent(context, MyMqttService.class);
        intent.setAction(MQTT_INIT);
        context.startService(intent);
    }

    /**
     * 清除服务
     *
     * @param context
     */
    public static void clearPublish(Context context) {
        TrackLog.e("MyMqttService","clearPublish-----");
        Intent intent = new Intent(context, MyMqttService.class);
        intent.setAction(MQTT_UNPUBLISH);
        context.startService(intent);
    }


    /***
     * @doc 断开连接
     */
    public static void disConnect(Context context) {
        TrackLog.e("MyMqttService","disConnect-----");
        Intent intent = new Intent(context, MyMqttService.class);
        intent.setAction(MQTT_DISCONNECT);
        context.startService(intent);
    }

    /**
     * Disconnects, closes and drops the static client, so mqttIsConnect returns false afterwards.
     * A new client is built only by onCreate or by a later MQTT_INIT. A failed disconnect is
     * swallowed so that close still runs.
     */
    public final void disconnectClient() {
        try {
            TrackLog.e(TAG,"disConnectMQTTService = " + Thread.currentThread().getName());
            if (client != null) {
                try {
                    client.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                client.close();
                // With the token cleared, unPublishTopics does nothing until a new subscribe sets
                // it again.
                connecting = false;
                TrackLog.e(TAG,"断开连接，不再主动重新连接.........");
                subscribeToken = null;
                client = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called on the Paho client's threads. The disconnect and error paths post MqttReconnectEvent,
     * and the subscriber turns that into a delayed connectIfNeeded on the main thread.
     */
    public MqttCallback mqttCallback = new MqttCallback() {
        @Override
        public void disconnected(MqttDisconnectResponse mqttDisconnectResponse) {
            connecting = false;
            TrackLog.e(TAG,"connectionLost = " + Thread.currentThread().getName() + "  arg0=" + mqttDisconnectResponse.getException());
            TrackLog.e(TAG,"mqtt连接断开 3秒后重联.........");
            EventBus.getDefault().post(new MqttReconnectEvent());
        }

        @Override
        public void connectComplete(boolean b, String s) {
            TrackLog.e(TAG,"mqtt连接成功 ===== ");
            connecting = false;
            // Clean start means the broker keeps no subscriptions between sessions, so each
            // successful connect resubscribes; with no stored user nothing is subscribed.
            if (userId != null) rePublishTopics();
        }

        @Override
        public void mqttErrorOccurred(MqttException e) {
            connecting = false;
            TrackLog.e(TAG,"mqtt发生异常 3秒后重联.........");
            EventBus.getDefault().post(new MqttReconnectEvent());
        }

        @Override
        public void messageArrived(String topic, MqttMessage mqttMessage) throws Exception {
            TrackLog.e(TAG,"mqtt收到消息： " + new String(mqttMessage.getPayload()));
            lastMessage = new String(mqttMessage.getPayload());
            // handleMessage ignores the message code and reads only the payload in obj.
            messageHandler.obtainMessage(1, lastMessage).sendToTarget();
        }

        @Override
        public void deliveryComplete(IMqttToken iMqttToken) {

        }

        @Override
        public void authPacketArrived(int reasonCode, MqttProperties mqttProperties) {

        }
    };


    /**
     * @doc true 已连接(内存里面的连接)  其它情况都是没有正常连接
     */
    public static boolean mqttIsConnect() {
        // Reports only the in-memory client's state and returns false when no client exists, for
        // example after disconnectClient.
        if (client != null) {
            return client.isConnected();
        }
        return false;
    }


    /**
     * @param content 指令
     */
    public static void publish(String content) {
        // QoS 2 and not retained, so the broker keeps no copy for later subscribers. Any exception
        // from the publish, including one from a null client or null content, is only printed.
        Integer qos = 2;
        Boolean retained = false;
        try {
            client.publish(PUBLISH_ALL, content.getBytes(), qos, retained);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消之前的服务，重新发布订阅
     *
     * @param context - 上下文
     */
    public static void publishNewTopics(Context context) {
        TrackLog.e("MyMqttService","clearPublish-----");
        Intent intent = new Intent(context, MyMqttService.class);
        intent.setAction(MQTT_PUBLISH);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        // The client is built before userId is known, and reconnect events are registered;
        // onDestroy undoes both.
        super.onCreate();
        initClient(); // 初始化客户端
        TrackLog.e(TAG, "onCreate");
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // An intent that is null or has no action changes nothing.
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            if (action.equals(MQTT_INIT)) {
                // Without a stored user the method returns before any connect attempt.
                this.userId = SmartPreferencesUtils.getString(MyMqttService.this, HawkKey.CURRENT_USER, null);
                if (userId == null) return super.onStartCommand(intent, flags, startId);
                // A client is rebuilt here only when the static one is gone, for example after
                // MQTT_DISCONNECT; the rebuilt client then gets userId as its id.
                if (client == null) initClient();
                connectIfNeeded();
            } else if (action.equals(MQTT_UNPUBLISH)) {
                unPublishTopics();
            } else if (action.equals(MQTT_DISCONNECT)) {
                disconnectClient();
            } else if (action.equals(MQTT_PUBLISH)) {
                rePublishTopics();
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // After this the static client is null, so any retry already posted to the main looper
        // finds no client and does nothing.
        disconnectClient();
        super.onDestroy();
    }


    // mqtt 断网重连
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MqttReconnectEvent event) {
        // Each event schedules its own delayed retry. Later retries normally stop in
        // connectIfNeeded because the client is already connected or connecting.
        scheduleReconnect();
    }

    // 核心连接方法（独立函数）
    private void doClientConnection() {
        // Blocking connect on the worker thread started by connectIfNeeded; on success
        // connectComplete clears the flag and resubscribes.
        try {
            TrackLog.e(TAG,"doClientConnection = " + Thread.currentThread().getName());
            TrackLog.e(TAG,"开始连接MQTT服务器-------------");
            connecting = true;
            client.connect(connectionOptions);
        } catch (Exception e) {
            // A failure whose message contains the connect-in-progress text leaves the flag set
            // and posts no retry, because another attempt is still running. Any other failure
            // clears the flag and schedules a retry in 3 seconds.
            if (!e.getMessage().contains("已在进行连接")) {
                connecting = false;
                TrackLog.e(TAG,"连接MQTT服务器失败!!!!!!!!!, 3秒后重试.........  = "+e);
                EventBus.getDefault().post(new MqttReconnectEvent());
            }
        }
    }

    // 重新订阅所有主题
    public final void rePublishTopics() {
        // The old topic set is unsubscribed before the current user's topics are added, and a
        // failed unsubscribe does not stop the new subscribe.
        try {
            TrackLog.e(TAG,"rePublishTopics = " + Thread.currentThread().getName());
            // 1.一次全部退订 再全部订阅
            try {
                unPublishTopics();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The subscribe itself runs on a separate thread, so this returns before the broker
            // answers.
            if (client != null && userId != null) subscribeAllTopics();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main looper 3000 ms after scheduleReconnect, so by then the client may be
     * connected, connecting or gone; connectIfNeeded handles each of those by doing nothing.
     */
    private void retryConnect() {
        connectIfNeeded();
    }

    // 延迟后, 尝试重连 3秒
    public final void scheduleReconnect() {
        // 延迟后, 尝试重连
        new Handler(Looper.getMainLooper()).postDelayed(() -> retryConnect(), 3000L);
    }

    /**
     * 核心连接方法
     */
    public final void connectIfNeeded() {
        // Needs an existing client that is neither connected nor mid-connect. The connecting flag
        // is raised only inside the worker thread, so two calls in quick succession can both pass
        // this check.
        if (client != null && !client.isConnected() && !connecting) {
            // 1.检查网络连接
            if (!checkNetworkOrRetry()) {
                return;
            }
            // 2.线程去连接
            new Thread(() -> doClientConnection()).start();
        }
    }

    /**
     * 检查网络连接（核心：无网络则重试）
     * @return 网络是否可用（true=可用，false=重试中）
     */
    public final boolean checkNetworkOrRetry() {
        // With no network this keeps scheduling itself every 3 seconds through connectIfNeeded,
        // until a network appears or the client is gone.
        if (isNetworkConnected()) {
            return true;
        } else {
            TrackLog.e(TAG,"没有可用网络!!!!!!!!!, 3秒后重试.........");
            scheduleReconnect(); // 启动重试
            return false;
        }
    }
    public final void subscribeAllTopics() {
        // Moves the subscribe off the caller's thread, which may be the Paho callback thread when
        // called from connectComplete.
        TrackLog.e(TAG,"subscribeAllTopics = " + Thread.currentThread().getName());
        Thread subscribeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                doSubscribe(MyMqttService.this);
            }
        });
        subscribeThread.start();
    }

    /**
     * 解除订阅
     */
    public String[] subscribedTopics = null;
    /**
     * Unsubscribes the topics last recorded by subscribeTopics. It requires both a token and the
     * recorded list, so nothing happens before the first subscribe or after disconnectClient
     * clears the token.
     */
    public final void unPublishTopics() {
        try {
            TrackLog.e(TAG,"unPublishTopics = " + Thread.currentThread().getName());
            // 取消所有已订阅的主题
            if (client != null && subscribeToken != null && subscribedTopics != null) {
                if (subscribedTopics.length > 0) {
                    TrackLog.e(TAG,"开始退订...." + subscribedTopics);
                    client.unsubscribe(subscribedTopics);
                    TrackLog.e(TAG,"退订完成....");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 订阅
     */
    public IMqttToken subscribeToken = null;

    /**
     * Subscribes to the shared topic and the per-user topic at QoS 0 in one call; for user 42 the
     * topics are courier_all and courier_42.
     */
    public final void subscribeTopics() {
        TrackLog.e(TAG,"doInThreadSubscribe = " + Thread.currentThread().getName());
        try {
            if (client != null || userId != null ) {
                TrackLog.e(TAG, "主题：" + PUBLISH_LOCKER + userId);
                String[] topics = { PUBLISH_ALL,PUBLISH_LOCKER + userId};
                int[] qos = { 0,0};
                // subscribedTopics is updated only after subscribe returns, so a failed subscribe
                // leaves the previous list in place.
                subscribeToken = client.subscribe(topics, qos);
                subscribedTopics = topics;
            }
        } catch (Exception ex) {
            TrackLog.e(TAG,"subscribeToTopic: Exception whilst subscribing");
            ex.printStackTrace();
        }
    }

    /**
     * 初始化
     */
    public final void initClient() {
        // Uses in-memory persistence, so in-flight message state does not outlive the process.
        try {
            TrackLog.e(TAG, "init-----start----");
            MemoryPersistence persistence = new MemoryPersistence();
            // The broker URI can be overridden with the jalvovex.mqtt system property; otherwise
            // the built-in default is used.
            String serverURI = System.getProperty("jalvovex.mqtt", "ws://203.0.113.10:8083");
            client = new MqttClient(serverURI, userId, persistence);
            // 2.连接配置
            connectionOptions = new MqttConnectionOptions();
            // The callback is attached before any connect, so events from the very first attempt
            // already reach it.
            client.setCallback(mqttCallback);
            // Clean start makes the broker discard the previous session, which is why
            // connectComplete subscribes again.
            connectionOptions.setCleanStart(true);
            // Both values are in seconds: a connect attempt gives up after 30, and the keep-alive
            // interval is 20.
            connectionOptions.setConnectionTimeout(30); // 连接超时30s
            connectionOptions.setKeepAliveInterval(20);
            connectionOptions.setUserName("YOUR_MQTT_USERNAME");
            connectionOptions.setPassword("YOUR_MQTT_PASSWORD".getBytes());
            TrackLog.e(TAG, "init-----end----");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param payload
     * @desc APP 给设备发回显信息
     */
    public void response(String payload) {
        // QoS 0 and not retained. Any exception, including one from a null client, is printed and
        // dropped.
        Boolean retained = false;
        Integer qos = 0;
        try {
            client.publish(RESPONSE_TOPIC, payload.getBytes(), qos, retained);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 远程调试指令反馈
     *
     * @param payload
     */
    public void debug_feedback(String payload) {
        Boolean retained = false;
        Integer qos = 0;
        try {
            client.publish(REMOTE_DEBUG_FEEDBACK, payload.getBytes(), qos, retained);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param msg
     * @doc 处理 mqtt 消息
     */
    public void dealMQTTMessage(String msg) {
        // Expects a JSON object with isOpen and orderId. A missing key gives a null field in the
        // posted event, and input that cannot be parsed is logged and dropped without posting.
        TrackLog.e(TAG,"dealMQTTMessage：");
        try {
            JSONObject json = JSON.parseObject(msg);
            Boolean isOpen = json.getBoolean("isOpen");
            Long orderId = json.getLong("orderId");
            EventBus.getDefault().post(new OpenResultEvent(isOpen, orderId));
        } catch (Exception e) {
            TrackLog.e(TAG,"MessageReceiver error = " + e);
            e.printStackTrace();
        }
    }

    /**
     * 检查网络是否可用（WiFi/移动数据）
     * @return 网络是否可用（true=可用，false=不可用）
     */
    public final boolean isNetworkConnected() {
        // Only the connected state of the active network is checked; the type name is logged but
        // does not affect the result.
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // 网络可用条件：netInfo非空 + 已连接
        if (netInfo != null && netInfo.isConnected()) {
            String name = netInfo.getTypeName();
            TrackLog.e(TAG,"当前网络名称 === " + name);
            return true;
        }
        return false;
    }

    public static void doSubscribe(MyMqttService service) {
        service.subscribeTopics();
    }
}
