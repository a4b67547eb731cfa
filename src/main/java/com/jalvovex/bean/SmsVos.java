/*
 * Holds one message record: content, mobile number, locker number, order id, several timestamps
 * kept as strings, report code and description, send type, status and similar values. Each
 * accessor only returns or stores its field without checking or conversion. Unlike most of the
 * other beans in this package it does not implement Serializable, so it cannot be written through
 * Java serialization as it stands.
 */
package com.jalvovex.bean;

public class SmsVos {

    public Integer agencyId;
    public String content;
    /**
     * createdAt, reportAt and successAt are String values that are never parsed here; comparing
     * them as times needs parsing by the caller.
     */
    public String createdAt;
    public Integer id;
    public String lockerNo;
    public String mobile;
    public String msgId;
    public Integer orderId;
    public String reportAt;
    public String reportCode;
    public String reportDesc;
    /**
     * sendType, status and typeId are Integer, so they may be null and must not be unboxed
     * unchecked.
     */
    public Integer sendType;
    public Integer smsNo;
    public String smsPlatform;
    /**
     * splitCount is a String, not a number, so numeric use needs Integer.parseInt, which throws
     * NumberFormatException for null or non-digit text.
     */
    public String splitCount;
    /**
     * Compare with equals or Objects.equals, since == on Integer compares references.
     */
    public Integer status;
    public String successAt;
    public Integer tradeId;
    public Integer typeId;

    public Integer getAgencyId() {
        return agencyId;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getId() {
        return id;
    }

    public String getLockerNo() {
        return lockerNo;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMsgId() {
        return msgId;
    }

    public Integer getOrderId() {
        return orderId;
    }

    /**
     * Returns the report time exactly as stored, null included.
     */
    public String getReportAt() {
        return reportAt;
    }

    public String getReportCode() {
        return reportCode;
    }

    public String getReportDesc() {
        return reportDesc;
    }

    public Integer getSendType() {
        return sendType;
    }

    public Integer getSmsNo() {
        return smsNo;
    }

    public String getSmsPlatform() {
        return smsPlatform;
    }

    /**
     * Returns the string as stored; parsing it is left to the caller.
     */
    public String getSplitCount() {
        return splitCount;
    }

    public Integer getStatus() {
        return status;
    }

    public String getSuccessAt() {
        return successAt;
    }

    public Integer getTradeId() {
        return tradeId;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public void setAgencyId(Integer agencyId) {
        this.agencyId = agencyId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLockerNo(String lockerNo) {
        this.lockerNo = lockerNo;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public void setReportAt(String reportAt) {
        this.reportAt = reportAt;
    }

    public void setReportCode(String reportCode) {
        this.reportCode = reportCode;
    }

    public void setReportDesc(String reportDesc) {
        this.reportDesc = reportDesc;
    }

    public void setSendType(Integer sendType) {
        this.sendType = sendType;
    }

    public void setSmsNo(Integer smsNo) {
        this.smsNo = smsNo;
    }

    public void setSmsPlatform(String smsPlatform) {
        this.smsPlatform = smsPlatform;
    }

    /**
     * Stores the text as given without checking that it holds digits.
     */
    public void setSplitCount(String splitCount) {
        this.splitCount = splitCount;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSuccessAt(String successAt) {
        this.successAt = successAt;
    }

    public void setTradeId(Integer tradeId) {
        this.tradeId = tradeId;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }
}
