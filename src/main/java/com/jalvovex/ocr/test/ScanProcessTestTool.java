/*
 * Runs a waybill OCR result through the steps that settle the recipient phone and records each
 * step in a text log. processScanResult sends the order number and lockerNo to the order tips
 * endpoint; either way the response goes, control moves on to decideFinalPhone. That method merges
 * the OCR mobile with any privacy phone and decides whether a local user lookup is needed.
 * matchLocalUsers then may replace the phone with the first candidate's number. The finished
 * ScanProcessResult goes to the ProcessCallback. One StringBuilder and one ScanProcessResult are
 * shared across the asynchronous hop.
 */
package com.jalvovex.ocr.test;

import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.jalvovex.bean.LocalUserNewV2;
import com.jalvovex.bean.ScanResult;
import com.jalvovex.bean.TipsModel;
import com.jalvovex.utils.PhoneUtils;
import com.jalvovex.utils.ScanDataUtils;
import com.jalvovex.utils.rxhttpUtil.DefaultNoDialogObserver;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.jalvovex.utils.rxhttpUtil.RxhttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;

/**
 * 扫描处理测试工具
 * 基于OCR结果模拟扫描处理流程，包括隐私单查询、本地匹配等
 */
public class ScanProcessTestTool {

    /**
     * Required for local matching; when null, matchLocalUsers logs and returns without looking
     * anything up.
     */
    public Long communityId; // 小区ID
    /**
     * Sent unchanged as the lockerNo query parameter of the tips request.
     */
    public String lockerNo; // 柜体编号
    public FragmentManager fragmentManager;

    public ScanProcessTestTool(Long communityId, String lockerNo, FragmentManager fragmentManager) {
        this.communityId = communityId;
        this.lockerNo = lockerNo;
        this.fragmentManager = fragmentManager;
    }

    /**
     * 处理扫描结果（完整流程）
     */
    public void processScanResult(ScanResult scanResult, ProcessCallback callback) {
        // Final so the anonymous callback below can fill it after the network reply arrives.
        final ScanProcessResult processResult = new ScanProcessResult();
        processResult.setInputScanResult(scanResult);

        // Shared with the callback, so log lines written before and after the request end up in
        // one text.
        StringBuilder log = new StringBuilder();

        // 1. 基于初始OCR结果处理
        if (!TextUtils.isEmpty(scanResult.orderNo)) {
            log.append("处理单号: ").append(scanResult.orderNo).append("\n");

            // 2. 获取隐私状态和隐藏手机号信息
            queryOrderTips(scanResult.orderNo, new PrivacyOrderCallback() {
                @Override
                public void onSuccess(TipsModel tipsModel) {
                    // Stores the tips even when they carry no privacy data, so the result shows
                    // what came back.
                    processResult.setTipsModel(tipsModel);

                    if (tipsModel != null && tipsModel.getPrivacy() != null) {
                        // Only the value 1 marks a privacy waybill; any other value leaves privacy
                        // false and privacyPhone null.
                        if (tipsModel.getPrivacy().getPrivacy() == 1) {
                            processResult.setPrivacy(true);
                            processResult.setPrivacyPhone(tipsModel.getPrivacy().getMobile());
                            log.append("检测到隐私面单，隐私手机号: ").append(processResult.getPrivacyPhone()).append("\n");
                        }
                    }

                    // 3. 应用隐私手机号匹配规则，确定最终手机号
                    runProcess(ScanProcessTestTool.this,scanResult,processResult,log,callback);
                }

                @Override
                public void onError(Throwable e) {
                    // A failed query does not stop the flow: it goes on as a non-privacy waybill
                    // with no privacy phone.
                    log.append("查询隐私订单失败: ").append(e.getMessage()).append("\n");
                    runProcess(ScanProcessTestTool.this,scanResult,processResult,log,callback);

                }
            });
        } else {
            // Without an order number, no tips query is made and the flow goes straight on to
            // decideFinalPhone as a non-privacy waybill.
            log.append("未识别到单号\n");
            decideFinalPhone(scanResult, processResult, log, callback);
        }
    }

    /**
     * Static hop from the anonymous callback back to the instance method, with the same arguments
     * passed straight through.
     */
    public static void runProcess(ScanProcessTestTool scanProcessTestTool, ScanResult scanResult, ScanProcessResult processResult,
                           StringBuilder log, ProcessCallback callback) {
        // 3. 应用隐私手机号匹配规则，确定最终手机号
        scanProcessTestTool.decideFinalPhone(scanResult, processResult, log, callback);
    }

    /**
     * 决策最终手机号
     */
    public final void decideFinalPhone(ScanResult scanResult, ScanProcessResult processResult, StringBuilder log, ProcessCallback callback) {
        // 4. 隐私手机号匹配（根据OCR识别到的隐私手机号部分和隐私结果的隐藏手机号匹配）
        String initMobile = PhoneUtils.matchPhone(processResult.getPrivacyPhone(),scanResult.mobile);
        // initMobile is what PhoneUtils.matchPhone makes of the privacy phone and the OCR mobile,
        // and it is the number used by every later branch.
        log.append("OCR + 隐私最终确定号码：").append(initMobile).append("\n");

        // 判断是否完整手机号
        boolean isCompletePhone = PhoneUtils.isPhoneNumber(initMobile);
        boolean needLocalMatch;

        log.append("本地匹配判断：\n");
        log.append("- 手机号: ").append(initMobile).append("\n");
        log.append("- 是否完整手机号: ").append(isCompletePhone ? "是" : "否").append("\n");
        log.append("- 是否隐私面单: ").append(processResult.isPrivacy() ? "是" : "否").append("\n");
        log.append("- 隐私号: ").append(processResult.getPrivacyPhone()).append("\n");

        // Decision table: an incomplete phone means local match; a complete phone on a non-privacy
        // waybill means no local match; a complete phone on a privacy waybill means local match,
        // with or without a privacy phone.
        if (!isCompletePhone) {
            // 非完整手机号，需要本地匹配
            needLocalMatch = true;
            log.append("- 非完整手机号 => 需要本地匹配\n");
        } else {
            // 完整手机号的处理
            if (processResult.isPrivacy() && TextUtils.isEmpty(processResult.getPrivacyPhone())) {
                // 完整手机号+隐私面单+隐私号为空 => 需要本地验证（快递员选择）
                needLocalMatch = true;
                log.append("- 完整手机号 + 隐私面单 + 隐私号为空 => 需要本地验证\n");
            } else if (!processResult.isPrivacy()) {
                // 完整手机号+非隐私面单 => 不需要本地匹配
                needLocalMatch = false;
                log.append("- 完整手机号 + 非隐私面单 => 不需要本地匹配\n");
            } else {
                // 完整手机号+隐私面单+隐私手机号不为空
                needLocalMatch = true;
                log.append("- 其他完整手机号情况 => 需要本地匹配\n");
            }
        }

        if (!needLocalMatch) {
            // 不需要本地匹配，直接使用OCR识别的手机号
            log.append("无需本地匹配，直接使用确定的手机号\n");
            // With no local match, the merged number is final and only its type and source remain
            // to be set.
            processResult.setFinalPhone(initMobile);

            // 检查是否是代发手机号
            if (processResult.isPrivacy() && !TextUtils.isEmpty(processResult.getPrivacyPhone())) {
                // Type 3 only when the merged number equals the privacy phone exactly; any
                // difference falls back to type 1.
                if (initMobile.equals(processResult.getPrivacyPhone())) {
                    processResult.setPhoneType((byte) 3); // PRIVACY
                    processResult.setFinalPhoneSource("隐私面单代发");
                    processResult.setPhonePrivacy(true);
                } else {
                    processResult.setPhoneType((byte) 1); // OCR
                    processResult.setFinalPhoneSource("OCR识别");
                }
            } else {
                processResult.setPhoneType((byte) 1); // OCR
                processResult.setFinalPhoneSource("OCR识别");
            }
        } else {
            // matchLocalUsers may set the final phone, type and source itself; the block below
            // covers the case where it did not.
            log.append("执行本地匹配\n");

            // 5. 本地用户匹配
            matchLocalUsers(initMobile, scanResult.finalName, processResult, log);

            // 6. 如果本地没有匹配结果，使用初始确定的手机号
            if (!processResult.isMatchedInLocal() || TextUtils.isEmpty(processResult.getFinalPhone())) {
                // Reached when matchLocalUsers returned early, found no users, or the first user
                // has an empty mobile. The merged number then gets the same type rules as the
                // no-match branch.
                log.append("本地匹配无结果，使用初始确定的手机号\n");
                processResult.setFinalPhone(initMobile);

                // 检查代发
                if (processResult.isPrivacy() && !TextUtils.isEmpty(processResult.getPrivacyPhone())) {
                    if (initMobile.equals(processResult.getPrivacyPhone())) {
                        processResult.setPhoneType((byte) 3); // PRIVACY
                        processResult.setFinalPhoneSource("隐私面单代发");
                        processResult.setPhonePrivacy(true);
                    } else {
                        processResult.setPhoneType((byte) 1); // OCR
                        processResult.setFinalPhoneSource("OCR识别");
                    }
                } else {
                    processResult.setPhoneType((byte) 1); // OCR
                    processResult.setFinalPhoneSource("OCR识别");
                }
            }
        }

        log.append("最终确定手机号: ").append(processResult.getFinalPhone())
           .append(", 类型: ").append(describePhoneType(processResult.getPhoneType()))
           .append("\n");
        // The log is copied into the result only here, so nothing appended after this line reaches
        // the callback.
        processResult.setProcessLog(log.toString());

        // A null callback is allowed; the work is still done, but nothing receives the result.
        if (callback != null) {
            callback.onProcessComplete(processResult);
        }
    }

    /**
     * 本地用户匹配
     */
    public final void matchLocalUsers(String phone, String name, ScanProcessResult processResult, StringBuilder log) {
        // A null phone or a missing communityId leaves matchedInLocal false, which sends
        // decideFinalPhone to its fallback.
        if (phone == null || communityId == null) {
            log.append("手机号为空或小区ID为空，无法进行本地匹配\n");
            return;
        }

        // The name from the OCR result is passed along with phone and communityId; a null or empty
        // list counts as no match.
        List<LocalUserNewV2> matchedUsers = ScanDataUtils.processPhoneMatch(phone, communityId, name);

        if (matchedUsers != null && !matchedUsers.isEmpty()) {
            processResult.setMatchedInLocal(true);
            processResult.setMatchedUsers(matchedUsers);
            processResult.setNeedUserSelection(true);

            log.append("本地匹配到 ").append(matchedUsers.size()).append(" 个用户\n");

            // 默认选中第一个匹配用户
            if (!matchedUsers.isEmpty()) {
                // The first candidate is taken as the default choice even though needUserSelection
                // is set.
                LocalUserNewV2 selectedUser = matchedUsers.get(0);
                processResult.setSelectedUser(selectedUser);
                processResult.setFinalPhone(selectedUser.getUserMobile());
                // Overrides any earlier type, so a local match always ends as type 4.
                processResult.setPhoneType((byte) 4); // KUAIDIYUAN
                processResult.setFinalPhoneSource("本地匹配-快递员选择");

                log.append("选择用户: ").append(selectedUser.getUserName())
                   .append(", 手机号: ").append(selectedUser.getUserMobile())
                   .append("\n");

                // 记录前5个匹配用户信息
                for (int i = 0; i < Math.min(matchedUsers.size(), 5); i++) {
                    // At most five candidates are logged; with eight matches, entries 1 to 5 are
                    // written and then the total of 8.
                    LocalUserNewV2 user = matchedUsers.get(i);
                    log.append("  - 候选用户").append(i+1).append(": ")
                       .append(user.getUserName())
                       .append(", ").append(user.getUserMobile());
                        if (!TextUtils.isEmpty(user.getUserAddress())) {
                        log.append(", 地址: ").append(user.getUserAddress());
                    }
                    
                    log.append("\n");
                }
                if (matchedUsers.size() > 5) {
                    log.append("  - 共").append(matchedUsers.size()).append("个匹配用户\n");
                }
            }
        } else {
            log.append("本地未匹配到用户\n");
        }
    }

    /**
     * 描述手机号类型
     */
    public final String describePhoneType(byte phoneType) {
        // Codes outside 1 to 4 fall to the default; for example, 7 gives "未知 (7)".
        switch (phoneType) {
            case 1: return "OCR识别 (1)";
            case 2: return "本地匹配 (2)";
            case 3: return "隐私代发 (3)";
            case 4: return "快递员选择 (4)";
            default: return "未知 (" + phoneType + ")";
        }
    }

    /**
     * 查询订单隐私信息
     */
    public final void queryOrderTips(String orderNo, PrivacyOrderCallback callback) {
        // lockerNo is put in even when null; how a null value is sent depends on RxHttp.
        Map<String, String> params = new HashMap<>();
        params.put("lockerNo", lockerNo);
        params.put("orderNo", orderNo);
        // The reply is parsed as TipsModel and passed through the shared transformer before either
        // observer method runs.
        RxHttp.get(RxhttpApi.order_tips)
                .addAll(params)
                .asResponse(TipsModel.class)
                .compose(RxhttpUtils.genTransformer())
                .subscribe(new DefaultNoDialogObserver<TipsModel>() {
                    @Override
                    public void onSuccess(TipsModel data) {
                        // data is forwarded as is, so the caller must handle a null TipsModel, as
                        // processScanResult does.
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logged here as well as forwarded, so the error is recorded even when
                        // callback is null.
                        Log.e("ScanProcessTestTool", "查询隐私订单失败", e);
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }
                });
    }

    // 回调接口
    public interface ProcessCallback {
        /**
         * Called once per completed run, with the fully filled result.
         */
        void onProcessComplete(ScanProcessResult result);
    }

    /**
     * Exactly one of the two methods is called per tips query.
     */
    public interface PrivacyOrderCallback {
        void onSuccess(TipsModel tips);
        void onError(Throwable e);
    }
}
