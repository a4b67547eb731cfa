/*
 * Holds one box or box type's data as a Serializable bean. Most state sits in public fields that
 * callers may read and write directly, and the getters and setters only pass through to those same
 * fields, so both routes share one value with no checks. Three constructors fill different
 * subsets: a priced description with counts, name and size; a number and size pair; or nothing at
 * all. Every field a constructor skips keeps its Java default, which is 0, false, or null for the
 * boxed Integer and String fields.
 */
package com.jalvovex.bean;

import java.io.Serializable;

public class Boxs implements Serializable {
    /**
     * No accessor exists for isSelect, number or use_sum, so they are read and written only as
     * public fields.
     */
    public boolean isSelect;
    /**
     * Named with a capital P; getPrice, setPrice and the five-argument constructor all read or
     * write this one field.
     */
    public double Price;
    public String boxName;
    public int boxSum;
    public int leaseNum;
    public int size;

    /**
     * The X-suffixed fields sit beside like-named fields but hold their own values, and setting
     * one never changes the other. For lockerTypeX and agencyIdX the type also differs from
     * lockerType and agencyId.
     */
    public Integer lockerTypeX;
    public String agencyIdX;
    public String firstBoxNoX;
    public String lockerNameX;
    public int id;
    public String tradeName;
    public String createdAt;
    public String timeoutAt;
    public String updatedAt;
    /**
     * Boxed Integer fields such as this stay null until set, while int fields start at 0, so a
     * missing value can be told apart from zero.
     */
    public Integer readyType;
    public String tradeId;
    public String appointmentAt;
    public Integer boxId;
    public Integer lockerIndex;
    public String firstBoxNo;
    public int agencyId;
    public String lockerNo;
    public Integer lockerSubNo;
    public String boxNo;
    public String lockerType;
    public Integer status;
    public Integer isLock;
    public String lockerName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTradeName() {
        return tradeName;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }

    public String getTradeId() {
        return tradeId;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public int getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(int agencyId) {
        this.agencyId = agencyId;
    }

    public Integer getLockerIndex() {
        return lockerIndex;
    }

    public void setLockerIndex(Integer lockerIndex) {
        this.lockerIndex = lockerIndex;
    }

    public String getLockerName() {
        return lockerName;
    }

    public void setLockerName(String lockerName) {
        this.lockerName = lockerName;
    }

    public Integer getLockerSubNo() {
        return lockerSubNo;
    }

    public void setLockerSubNo(Integer lockerSubNo) {
        this.lockerSubNo = lockerSubNo;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Returns the String field under the declared type Object, so a caller must cast the result to
     * use it as a String.
     */
    public Object getAgencyIdX() {
        return agencyIdX;
    }

    public void setAgencyIdX(String agencyIdX) {
        this.agencyIdX = agencyIdX;
    }

    public String getTimeoutAt() {
        return timeoutAt;
    }

    public void setTimeoutAt(String timeoutAt) {
        this.timeoutAt = timeoutAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Integer getReadyType() {
        return readyType;
    }

    public void setReadyType(Integer readyType) {
        this.readyType = readyType;
    }

    public String getAppointmentAt() {
        return appointmentAt;
    }

    public void setAppointmentAt(String appointmentAt) {
        this.appointmentAt = appointmentAt;
    }

    public Integer getBoxId() {
        return boxId;
    }

    public void setBoxId(Integer boxId) {
        this.boxId = boxId;
    }

    public String getFirstBoxNo() {
        return firstBoxNo;
    }

    public void setFirstBoxNo(String firstBoxNo) {
        this.firstBoxNo = firstBoxNo;
    }

    public String getFirstBoxNoX() {
        return firstBoxNoX;
    }

    public void setFirstBoxNoX(String firstBoxNoX) {
        this.firstBoxNoX = firstBoxNoX;
    }

    public String getLockerNo() {
        return lockerNo;
    }

    public void setLockerNo(String lockerNo) {
        this.lockerNo = lockerNo;
    }

    public String getBoxNo() {
        return boxNo;
    }

    public void setBoxNo(String boxNo) {
        this.boxNo = boxNo;
    }

    public String getLockerType() {
        return lockerType;
    }

    public void setLockerType(String lockerType) {
        this.lockerType = lockerType;
    }

    public Integer getLockerTypeX() {
        return lockerTypeX;
    }

    public void setLockerTypeX(Integer lockerTypeX) {
        this.lockerTypeX = lockerTypeX;
    }

    public String getLockerNameX() {
        return lockerNameX;
    }

    public void setLockerNameX(String lockerNameX) {
        this.lockerNameX = lockerNameX;
    }

    public String getBoxType() {
        return boxType;
    }

    public void setBoxType(String boxType) {
        this.boxType = boxType;
    }

    /**
     * Declared after its accessors, which Java allows; its position does not affect its default of
     * null.
     */
    public String boxType;

    public Integer getIsLock() {
        return isLock;
    }

    public void setIsLock(Integer isLock) {
        this.isLock = isLock;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Sets only price, counts, name and size. For example, new Boxs(5.0, 10, 2, name, 3) leaves
     * number and use_sum at 0 and every Integer field null.
     */
    public Boxs(double price, int boxSum, int leaseNum, String boxName, int size) {
        super();
        Price = price;
        this.boxName = boxName;
        this.boxSum = boxSum;
        this.leaseNum = leaseNum;
        this.size = size;
    }

    public String getBoxName() {
        return boxName;
    }

    public void setBoxName(String boxName) {
        this.boxName = boxName;
    }

    public int getBoxSum() {
        return boxSum;
    }

    public void setBoxSum(int boxSum) {
        this.boxSum = boxSum;
    }

    public int getLeaseNum() {
        return leaseNum;
    }

    public void setLeaseNum(int leaseNum) {
        this.leaseNum = leaseNum;
    }

    /**
     * The field initializer number = 0 runs before this body, so the passed number replaces it.
     * new Boxs(4, 2) ends with number 4, size 2 and use_sum 0.
     */
    public Boxs(int number, int size) {
        super();
        this.number = number;
        this.size = size;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int number = 0;
    public int use_sum = 0;

    /**
     * Leaves every field at its default, to be filled afterwards through setters or public fields.
     */
    public Boxs() {
        super();
    }

}
