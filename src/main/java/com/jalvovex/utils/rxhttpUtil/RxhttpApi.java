/*
 * Endpoint table for the HTTP layer. DOMIN is read from the jalvovex.domin system property,
 * falling back to a built-in base, and nearly every other field is DOMIN plus a relative path.
 * sendSms and ossFileUploadToken read their own system properties instead. IMG_PRE and
 * FEEDBACK_PRE are bare path prefixes for uploaded files rather than full addresses. All values
 * are computed once, when the class is initialized, so the properties must be set before this
 * class is first used.
 */
package com.jalvovex.utils.rxhttpUtil;

/**
 * Static fields initialize in source order, so DOMIN must stay declared above every field that
 * uses it. The fields are not final, and a later assignment to DOMIN leaves login and the rest
 * unchanged, since each was already concatenated; each one would have to be reassigned separately.
 * The default base ends in a slash, so each relative path is appended without a leading one: for
 * example, DOMIN followed by app-user/password-login-courier.
 */
public class RxhttpApi {
    //接口域名
    public static String DOMIN = System.getProperty("jalvovex.domin", "https://api.delivery-service.example/delivery-man/");


    //拼接OSS文件-服务器图片前缀地址
    public static String IMG_PRE = "orderPhoto/";

    /**
     * 登录接口
     */
    public static String login = DOMIN + "app-user/password-login-courier";

    /**
     * 发送消息验证码接口
     */
    public static String sendSms = System.getProperty("jalvovex.sms", "https://api.delivery-service.example/sms/sms/send");

    /**
     * 找回密码接口
     */
    public static String forgetPassword = DOMIN + "app-user/forget-password";


    /**
     * 寄件记录接口
     */
    public static String orders = DOMIN + "locker/sendRecord";

    /**
     * 快递历史订单接口
     */
    public static String orders_history = DOMIN + "locker/sendRecordInfo";

    /**
     * 根据站点距离获取附近存放柜柜子接口
     */
    public static String nearby_locker = DOMIN + "locker/nearby-locker";

    /**
     * 创建寄件订单接口
     */
    public static String courierlockerorder = DOMIN + "courier-locker-order/create-order";

    /**
     * 创建预约寄件订单接口
     */
    public static String appointmentorder = DOMIN + "courier-locker-order/create-appointment-order";

    /**
     * 查询预约箱子是否有箱子接口
     */
    public static String appointment_box = DOMIN + "locker/appointment-box";

    /**
     * 获取用户账户信息（寄件码）
     */
    public static String userinfo = DOMIN + "app-user/courier-user-info";

    /**
     * 派件码使用情况
     */
    public static String orderinfo = DOMIN + "locker/order-info";

    /**
     * 根据派件码重新发送
     */
    public static String reloadsendSms = DOMIN + "locker/reload-send-sms";

    /**
     * 创建回收订单接口
     */
    public static String recycleorder = DOMIN + "courier-locker-order/recycle-order";

    /**
     * 用户钱包信息（余额）
     */
    public static String walletinfo = DOMIN + "wallet/wallet-info";

    /**
     * 金额日志（消费记录信息）
     */
    public static String walletrecord = DOMIN + "wallet/wallet-record";

    /**
     * 创建预充值订单接口，获取支付金额
     */
    public static String rechargeapp = DOMIN + "wallet/recharge-app-v2";

    /**
     * 获取存放柜信息接口
     */
    public static String lockerinfo = DOMIN + "locker/locker-info";

    /**
     * APP版本更新
     */
    public static String newversion = DOMIN + "app-version/new-version";

    /**
     * 重新开箱
     */
    public static String reloadopenbox = DOMIN + "courier-locker-order/reload-open-box";

    /**
     * 取消订单
     */
    public static String cancelorder = DOMIN + "courier-locker-order/cancel-order";

    /**
     * 寄件成功提交箱子信息接口
     */
    public static String sendsuccess = DOMIN + "courier-locker-order/send-success";

    /**
     * 开箱失败订单结果查询
     */
    public static String openboxresult = DOMIN + "courier-locker-order/open-box-result";

    /**
     * 寄件码折扣信息
     */
    public static String discountinfo = DOMIN + "wallet/recharge-discount-info";

    /**
     * 转让账户
     */
    public static String transferAccounts = DOMIN + "wallet/transfer-accounts";

    /**
     * 更换快递员手机号
     */
    public static String updateCourierPhone = DOMIN + "courier/update-mobile";

    /**
     * 更换快递员登录密码
     */
    public static String updateCourierPassword = DOMIN + "courier/update-password";

    /**
     * 首页查询
     */
    public static String homeInfo = DOMIN + "app-user/my-data-info";


    /**
     * 重新开箱
     */
    public static String reloadOpenBox = DOMIN + "courier-locker-order/reload-open-box";

    /**
     * 投递信息提交   柜柜实扫面，投递成功
     */
    public static String recycleSuccess = DOMIN + "courier-locker-order/open-box-success";


    //  查询三级地址api
    public static String THREE_AREA = DOMIN + "area/three-level";

    //注册
    public static String Register = DOMIN + "app-user/courier-register";
    //修改当前快递员绑定手机号码
    public static String updateUserPhone = DOMIN + "locker/update-user-phone";
    //快递公司列表
    public static String companyList = DOMIN + "express-company/company-list";
    //APP banner图
    public static String bannerList = DOMIN + "app-banner/banner-list";
    //绑定第三方
    public static String bindingTrade = DOMIN + "courier/binding-trade";
    //修改用户信息
    public static String updateCourierInfo = DOMIN + "courier/update-courier-info";
    //查询待回收数量
    public static String countAwaitRecycle = DOMIN + "locker/count-await-recycle";
    //签收开关查询
    public static String signSwitchGet = DOMIN + "sign-switch/get";
//签收开关设置
    public static String signSwitchSet = DOMIN + "sign-switch/set";
    //获取可租借柜柜子列表接口
    public static String nearbyLeaseLocker = DOMIN + "locker/nearby-lease-locker";
    //获取可租借柜柜信息接口
    public static String lease_locker_info = DOMIN + "locker/lease-locker-info";
    //租借柜柜开柜接口
    public static String lease_locker = DOMIN + "locker/lease-locker";
    //订单标签选择
    public static String order_tips = DOMIN + "courier-locker-order/order-tips";
    //获取用户隐私保护手机号
    public static String get_residential_mobile_v3 = DOMIN + "courier-locker-order/v3/get-residential-mobile";
    //投递件记录
    public static String TODAY_ORDER_DATA = DOMIN + "locker/today-order-num";
    //OSS文件上传token
    public static String ossFileUploadToken = System.getProperty("jalvovex.ossToken", "https://api.delivery-service.example/storage/storage/aliyun-sts-token");


    /**
     * 接口路径: delivery-man/locker/one-key-reload-send-sms
     * 接口描述: 重新发送短信接口(新)
     */
    public static String onekeySendSMS = DOMIN + "locker/one-key-reload-send-sms";

    /**
     * 接口路径: delivery-man/courier-locker-order/intercept-return
     * 接口描述: 拦截/退件记录接口
     */
    public static String recordInterception = DOMIN + "courier-locker-order/intercept-return";

    /**
     * 接口路径:  delivery-man/courier-locker-order/unfinished-orders
     * 接口描述:  获取未完成订单
     */
    public static String unfinishedOrders = DOMIN + "courier-locker-order/unfinished-orders";

    /**
     * 接口路径:  delivery-man/courier-locker-order/unfinished-orders-timestamp
     * 接口描述:  获取未完成订单
     */
    public static String unfinishedOrdersV2 = DOMIN + "courier-locker-order/unfinished-orders-timestamp";

    /**
     * 接口路径: delivery-man/locker/locker-box-num
     * 接口描述: 保存柜柜信息
     */
    public static String updateBoxNum = DOMIN + "locker/locker-box-num";

    /**
     * 接口路径: delivery-man/courier-locker-order/store-box-open
     * 接口描述: 确认开箱接口
     */
    public static String confirmUnboxing = DOMIN + "courier-locker-order/store-box-open";

    /**
     * 接口路径: delivery-man/wallet/get-pay-method
     * 接口描述: 获取APP支付方式
     */
    public static String appPayMethod = DOMIN + "wallet/get-pay-method";


    /**
     * 接口路径: delivery-man/app-user/cancel-account
     * 接口描述: 快递员注销账号
     */
    public static String cancelAccount = DOMIN + "app-user/cancel-account";


    /**
     * 接口路径: delivery-man/monthly/summary
     * 接口描述: 月度账单汇总
     */
    public static String monthlySummary = DOMIN + "monthly/summary";

    /**
     * 接口路径: delivery-man/monthly/order-daily
     * 接口描述: 月度每日订单
     */
    public static String monthlyOrderDaily = DOMIN + "monthly/order-daily";

    /**
     * 接口路径: delivery-man/monthly/recharge-detail
     * 接口描述: 月度充值明细
     */
    public static String monthlyRechargeDetail = DOMIN + "monthly/recharge-detail";

    /**
     * 接口路径: delivery-man/express-company/company-no
     * 接口描述: 按单号识别快递公司
     */
    public static String companyNo = DOMIN + "express-company/company-no";

    /**
     * 接口路径: delivery-man/feedback/list
     * 接口描述: 反馈列表
     */
    public static String feedbackList = DOMIN + "feedback/list";

    /**
     * 接口路径: delivery-man/feedback/detail
     * 接口描述: 反馈详情
     */
    public static String feedbackDetail = DOMIN + "feedback/detail";

    /**
     * 接口路径: delivery-man/feedback/submit
     * 接口描述: 提交反馈
     */
    public static String feedbackSubmit = DOMIN + "feedback/submit";

    /**
     * 接口路径: delivery-man/diag-log/pending
     * 接口描述: 待上传的诊断日志
     */
    public static String diagLogPending = DOMIN + "diag-log/pending";

    /**
     * 接口路径: delivery-man/diag-log/report
     * 接口描述: 上报诊断日志
     */
    public static String diagLogReport = DOMIN + "diag-log/report";

    /**
     * 接口路径: delivery-man/courier-locker-order/history-order
     * 接口描述: 历史订单查询
     */
    public static String historyOrder = DOMIN + "courier-locker-order/history-order";

    /**
     * 接口路径: delivery-man/courier-locker-order/submit-courier-mobile
     * 接口描述: 提交收件人手机号
     */
    public static String submitCourierMobile = DOMIN + "courier-locker-order/submit-courier-mobile";

    /**
     * 接口路径: delivery-man/courier-locker-order/update-order-photo
     * 接口描述: 更新订单面单照片
     */
    public static String updateOrderPhoto = DOMIN + "courier-locker-order/update-order-photo";

    /**
     * 接口路径: delivery-man/courier-locker-order/cancel-order-open-box
     * 接口描述: 取消订单并开箱
     */
    public static String cancel_order_openbox = DOMIN + "courier-locker-order/cancel-order-open-box";

    /**
     * 接口路径: delivery-man/courier-locker-order/intercept-order
     * 接口描述: 拦截订单
     */
    public static String interceptOrder = DOMIN + "courier-locker-order/intercept-order";

    /**
     * 接口路径: delivery-man/courier-locker-order/release-order
     * 接口描述: 释放订单
     */
    public static String releaseOrder = DOMIN + "courier-locker-order/release-order";

    /**
     * 接口路径: delivery-man/courier-locker-order/open-check
     * 接口描述: 开箱检查
     */
    public static String openCheck = DOMIN + "courier-locker-order/open-check";

    /**
     * 接口路径: delivery-man/courier-locker-order/one-key-send
     * 接口描述: 一键重发短信
     */
    public static String oneKeySend = DOMIN + "courier-locker-order/one-key-send";

    /**
     * 接口路径: delivery-man/courier-locker-order/sign-order
     * 接口描述: 签收订单
     */
    public static String signOrder = DOMIN + "courier-locker-order/sign-order";

    /**
     * 接口路径: delivery-man/courier-locker-order/v2/config
     * 接口描述: 投递V2配置
     */
    public static String v2Config = DOMIN + "courier-locker-order/v2/config";

    /**
     * 接口路径: delivery-man/courier-locker-order/v2/prepare
     * 接口描述: 投递V2预检
     */
    public static String v2Prepare = DOMIN + "courier-locker-order/v2/prepare";

    /**
     * 接口路径: delivery-man/courier-locker-order/v2/deliver
     * 接口描述: 投递V2下单开箱
     */
    public static String v2Deliver = DOMIN + "courier-locker-order/v2/deliver";

    /**
     * 接口路径: delivery-man/courier-locker-order/v2/cancel-open
     * 接口描述: 投递V2取消开箱
     */
    public static String v2CancelOpen = DOMIN + "courier-locker-order/v2/cancel-open";

    /**
     * 接口路径: delivery-man/courier-locker-order/v2/complete
     * 接口描述: 投递V2完成
     */
    public static String v2Complete = DOMIN + "courier-locker-order/v2/complete";

    /**
     * 接口路径: delivery-man/courier-locker-order/v2/perf
     * 接口描述: 投递V2性能上报
     */
    public static String v2Perf = DOMIN + "courier-locker-order/v2/perf";

    //拼接OSS文件-反馈附件前缀地址
    public static String FEEDBACK_PRE = "feedback/";

}
