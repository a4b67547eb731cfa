/*
 * Collects the inputs, intermediate findings and outcome of one run of ScanProcessTestTool. The
 * run fills it in order: first the privacy tips, then any local user match, then the final phone
 * with its type and source, and last the accumulated log text. It is then handed to
 * ProcessCallback.onProcessComplete. The fields are public and also reachable through plain
 * getters and setters.
 */
package com.jalvovex.ocr.test;

import com.jalvovex.bean.LocalUserNewV2;
import com.jalvovex.bean.ScanResult;
import com.jalvovex.bean.TipsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描处理结果
 */
public class ScanProcessResult {
    public ScanResult inputScanResult; // 输入的扫描结果
    /**
     * Null when the tips query failed or returned no data.
     */
    public TipsModel tipsModel; // 订单提示信息
    /**
     * Set true only when the tips report a privacy value of exactly 1; otherwise it stays false.
     */
    public boolean privacy; // 是否隐私单

    // 本地匹配结果
    public boolean matchedInLocal; // 是否在本地匹配到
    /**
     * Starts as an empty list; setMatchedUsers replaces the whole list rather than adding to it.
     */
    public List<LocalUserNewV2> matchedUsers = new ArrayList<>(); // 匹配到的用户列表
    /**
     * Filled only on a local match, and then always the first entry of matchedUsers.
     */
    public LocalUserNewV2 selectedUser; // 被选中的用户
    /**
     * Set true whenever a local match is found, whatever the number of candidates.
     */
    public boolean needUserSelection; // 是否需要用户选择

    // 最终结果
    public String finalPhone; // 最终确定的手机号
    /**
     * Set to 1, 3 or 4 by ScanProcessTestTool; describePhoneType also names code 2, which the
     * shown flow never sets.
     */
    public byte phoneType; // 手机号类型
    /**
     * A human-readable label that matches phoneType.
     */
    public String finalPhoneSource; // 手机号来源
    public boolean phonePrivacy; // 是否代发（隐私）
    /**
     * Taken from the tips only when privacy is true; compared with the final phone to decide type
     * 3.
     */
    public String privacyPhone; // 隐私手机号

    // 处理日志
    public String processLog; // 处理过程日志
     // Getters and Setters
    public ScanResult getInputScanResult() { return inputScanResult; }
    public void setInputScanResult(ScanResult inputScanResult) { this.inputScanResult = inputScanResult; }
    
    public TipsModel getTipsModel() { return tipsModel; }
    public void setTipsModel(TipsModel tipsModel) { this.tipsModel = tipsModel; }
    public boolean isPrivacy() { return privacy; }
    public void setPrivacy(boolean privacy) { this.privacy = privacy; }
    
    public boolean isMatchedInLocal() { return matchedInLocal; }
    public void setMatchedInLocal(boolean matchedInLocal) { this.matchedInLocal = matchedInLocal; }
    
    public List<LocalUserNewV2> getMatchedUsers() { return matchedUsers; }
    public void setMatchedUsers(List<LocalUserNewV2> matchedUsers) { this.matchedUsers = matchedUsers; }
    
    public LocalUserNewV2 getSelectedUser() { return selectedUser; }
    public void setSelectedUser(LocalUserNewV2 selectedUser) { this.selectedUser = selectedUser; }
    
    public boolean isNeedUserSelection() { return needUserSelection; }
    public void setNeedUserSelection(boolean needUserSelection) { this.needUserSelection = needUserSelection; }
    
    public String getFinalPhone() { return finalPhone; }
    public void setFinalPhone(String finalPhone) { this.finalPhone = finalPhone; }
    
    public byte getPhoneType() { return phoneType; }
    public void setPhoneType(byte phoneType) { this.phoneType = phoneType; }
    
    public String getFinalPhoneSource() { return finalPhoneSource; }
    public void setFinalPhoneSource(String finalPhoneSource) { this.finalPhoneSource = finalPhoneSource; }
    
    public boolean isPhonePrivacy() { return phonePrivacy; }
    public void setPhonePrivacy(boolean phonePrivacy) { this.phonePrivacy = phonePrivacy; }
    
    public String getPrivacyPhone() { return privacyPhone; }
    public void setPrivacyPhone(String privacyPhone) { this.privacyPhone = privacyPhone; }
    
    public String getProcessLog() { return processLog; }
    /**
     * Filled once, at the end of decideFinalPhone, with the whole log built during the run.
     */
    public void setProcessLog(String processLog) { this.processLog = processLog; }
}
