/*
 * Carries the inputs for one entry: user name, order number, several phone forms, a size, an
 * appointment box model, locker info, tips and a chosen courier. It implements Serializable, so it
 * can be passed as a serialized extra; this succeeds only if the objects in the
 * LockerInfo.AppointmentBoxsModel, CabinetMode and TipsModel fields are serializable as well,
 * otherwise writing it throws NotSerializableException. Three phone getters turn a null field into
 * an empty string, while every other getter returns its field as stored.
 */
package com.jalvovex.bean;

import java.io.Serializable;

public class ScanInputMessage implements Serializable {
    public String userName;
    public String orderNo;
    public String phone;
    /**
     * A primitive int, so it reads 0 when never set rather than null.
     */
    public int size;

    public LockerInfo.AppointmentBoxsModel appointmentBoxsModel;
    public CabinetMode lockerInfo;
    public String originPhone; //原始的未隐藏的手机号。
    public String matchPhone; //根据手机号中间匹配。
    /**
     * Unlike phone, originPhone and matchPhone, its getter returns null as stored instead of an
     * empty string.
     */
    public String privacyUserPhone;
    public String orderNoScan; //扫描识别到的单号
    public TipsModel tipsModel;
    public String courierSelectName;    // 快递员选择
    public String courierSelectPhone;   // 快递员选择（对应上面name）

    public TipsModel getTipsModel() {
        return tipsModel;
    }

    public void setTipsModel(TipsModel tipsModel) {
        this.tipsModel = tipsModel;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Returns "" for a null field so callers can call length() or equals() without a null check;
     * the field itself still holds null, and direct reads of phone see that null.
     */
    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setAppointmentBoxsModel(LockerInfo.AppointmentBoxsModel appointmentBoxsModel) {
        this.appointmentBoxsModel = appointmentBoxsModel;
    }

    public LockerInfo.AppointmentBoxsModel getAppointmentBoxsModel() {
        return appointmentBoxsModel;
    }

    public CabinetMode getLockerInfo() {
        return lockerInfo;
    }

    public void setLockerInfo(CabinetMode lockerInfo) {
        this.lockerInfo = lockerInfo;
    }

    /**
     * Same null-to-empty rule as getPhone; only the getter applies it, not the field.
     */
    public String getOriginPhone() {
        return originPhone == null ? "" : originPhone;
    }

    public void setOriginPhone(String originPhone) {
        this.originPhone = originPhone;
    }

    /**
     * Same null-to-empty rule as getPhone; a direct read of matchPhone can still yield null.
     */
    public String getMatchPhone() {
        return matchPhone == null ? "" : matchPhone;
    }

    public void setMatchPhone(String matchPhone) {
        this.matchPhone = matchPhone;
    }

    /**
     * Returns the scanned order number as stored, which may be null, and it is kept apart from
     * orderNo.
     */
    public String getOrderNoScan() {
        return orderNoScan;
    }

    public void setOrderNoScan(String orderNoScan) {
        this.orderNoScan = orderNoScan;
    }

    public String getPrivacyUserPhone() {
        return privacyUserPhone;
    }

    public void setPrivacyUserPhone(String privacyUserPhone) {
        this.privacyUserPhone = privacyUserPhone;
    }

    public String getCourierSelectName() {
        return courierSelectName;
    }

    public void setCourierSelectName(String courierSelectName) {
        this.courierSelectName = courierSelectName;
    }

    public String getCourierSelectPhone() {
        return courierSelectPhone;
    }

    public void setCourierSelectPhone(String courierSelectPhone) {
        this.courierSelectPhone = courierSelectPhone;
    }
}
