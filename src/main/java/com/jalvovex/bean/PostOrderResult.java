/*
 * Holds one page of order records plus its paging counters, as a plain data holder whose fields
 * are public and are also exposed through getter and setter pairs. The outer class carries the
 * page size, current page, page count, total count and the record list, and the nested PostOrder
 * class holds the fields of one record. No method checks, converts or derives anything: each
 * getter returns its field as stored and each setter overwrites it. Because the fields are public,
 * direct field access and the accessors read and write the same storage, so either route sees the
 * other's changes.
 */
package com.jalvovex.bean;

import java.util.List;

/**
 * Each element of list is one PostOrder; the counters beside it are stored on their own and are
 * never computed from the list.
 */
public class PostOrderResult {

    /**
     * Declared as Integer rather than int, so this and the other counters are null until set, and
     * unboxing a null one in arithmetic such as page < pages throws NullPointerException.
     */
    public Integer limit;
    /**
     * Null rather than empty until set, so callers must check before iterating or calling size().
     */
    public List<PostOrder> list;
    /**
     * Nothing here keeps page within 1..pages or ties it to limit; each counter holds whatever was
     * assigned.
     */
    public Integer page;
    /**
     * pages is not derived from total and limit here; for total 45 and limit 20 a caller would
     * compute 3, but this field keeps whatever value it was given.
     */
    public Integer pages;
    /**
     * total may differ from list.size(), since list holds at most one page while total is a
     * separate stored count.
     */
    public Integer total;
    public Integer getLimit() {
        return limit;
    }

    /**
     * Returns the stored reference itself, so adding to or removing from the returned list changes
     * this object's list.
     */
    public List<PostOrder> getList() {
        return list;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getPages() {
        return pages;
    }

    public Integer getTotal() {
        return total;
    }

    /**
     * Accepts any value, including null, zero or negative, without checking.
     */
    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes the caller makes to
     * that list show through getList.
     */
    public void setList(List<PostOrder> list) {
        this.list = list;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPages(Integer pages) {
        this.pages = pages;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }




    /**
     * Static, so instances are created without an outer PostOrderResult and can be built or passed
     * on their own.
     */
    public  static class PostOrder {

        /**
         * Identifier fields such as agencyId, boxId and courierId are Integer and may be null, so
         * compare them with equals or Objects.equals rather than ==, which compares references for
         * values outside the small Integer cache.
         */
        public Integer agencyId;
        public Integer boxId;
        /**
         * Fields typed Object, such as this one, hold whatever runtime type was assigned, so
         * readers must test with instanceof before casting or a ClassCastException follows.
         */
        public Object boxInfoVo;
        public String boxNo;
        public String companyNo;
        public Integer courierId;
        /**
         * courierName is Object while courierPhone is String, so the two cannot be treated the
         * same way without a check.
         */
        public Object courierName;
        public String courierPhone;
        /**
         * Time values here are kept as String and never parsed in this class; ordering or
         * comparing them as times needs parsing by the caller.
         */
        public String createdAt;
        /**
         * The deposit fields are typed Object, so their content is not constrained to a number or
         * a time format.
         */
        public Object depositDuration;
        public Object depositTimeoutTag;
        public Object depositedTime;
        public String exceptionDesc;
        public String firstBoxNo;
        /**
         * id and newOrderId are stored separately and neither is derived from the other.
         */
        public Integer id;
        /**
         * isLimit and isTimeout are Integer rather than boolean, so a test must compare against a
         * value and handle null; Integer.valueOf(1).equals(isLimit) returns false for null instead
         * of throwing.
         */
        public Integer isLimit;
        public Integer isTimeout;
        /**
         * latitude and longitude are Object, not double, so numeric use needs an instanceof check
         * and a cast or parse first.
         */
        public Object latitude;
        public String limitTime;
        public String location;
        /**
         * lockerIndex is the only locker field typed Integer among lockerName, lockerNo and
         * lockerSubNo; the others are String or Object.
         */
        public Integer lockerIndex;
        public String lockerName;
        public String lockerNo;
        public Object lockerSubNo;
        public Integer lockerType;
        public Object longDistanceOpen;
        public Object longitude;
        public Object maPickScore;
        public Integer newOrderId;
        public Object operateRecordVos;
        /**
         * The accessors keep the field's spelling, so the bean property name is opneBoxKey;
         * renaming the field or its accessors changes that name for any code that maps by property
         * name.
         */
        public String opneBoxKey;
        public String orderNo;
        /**
         * orderStatus and orderStatusStr are separate fields; setting one never updates the other.
         */
        public Integer orderStatus;
        public Integer privacyType;
        public Object orderStatusStr;
        public Integer orderType;
        /**
         * payTimeoutFee is Integer, so a null value must be handled before it is used in
         * arithmetic.
         */
        public Integer payTimeoutFee;
        public String pickTime;
        public Object reloadOpenBox;
        public Object residentialId;
        /**
         * size and sizeStr are stored apart, and sizeStr is not produced from size here.
         */
        public Integer size;
        public Object sizeStr;
        /**
         * Typed Object, so this field is not bound to the SmsVos class; whatever was assigned
         * comes back unchanged.
         */
        public Object smsVos;
        public Object stewardMobile;
        public String storeTime;
        public Object timeOutCoupon;
        public Object timeoutFeeStandard;
        public Object timeoutFeeVo;
        public Object timeoutTag;
        /**
         * timeoutTime is a String while timeoutTimeStr is an Object, and neither is derived from
         * the other.
         */
        public String timeoutTime;
        public Object timeoutTimeStr;
        public Integer tradeId;
        public Object tradeName;
        /**
         * The field and accessor spelling fixes the property name as userIdNumer.
         */
        public Object userIdNumer;
        public String userPhone;

        /**
         * Each getter from here on returns its field as stored, with no defaulting, so an unset
         * field comes back as null, unlike the phone getters in ScanInputMessage, which turn null
         * into an empty string.
         */
        public Integer getAgencyId() {
            return agencyId;
        }

        public Integer getBoxId() {
            return boxId;
        }

        /**
         * The caller receives a plain Object and must know or check its runtime type before use.
         */
        public Object getBoxInfoVo() {
            return boxInfoVo;
        }

        public String getBoxNo() {
            return boxNo;
        }

        public String getCompanyNo() {
            return companyNo;
        }

        public Integer getCourierId() {
            return courierId;
        }

        public Object getCourierName() {
            return courierName;
        }

        public String getCourierPhone() {
            return courierPhone;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public Object getDepositDuration() {
            return depositDuration;
        }

        public Object getDepositTimeoutTag() {
            return depositTimeoutTag;
        }

        public Object getDepositedTime() {
            return depositedTime;
        }

        public String getExceptionDesc() {
            return exceptionDesc;
        }

        public String getFirstBoxNo() {
            return firstBoxNo;
        }

        public Integer getId() {
            return id;
        }

        /**
         * Returns the Integer as stored; unboxing it with an if test on a null value throws
         * NullPointerException.
         */
        public Integer getIsLimit() {
            return isLimit;
        }

        public Integer getIsTimeout() {
            return isTimeout;
        }

        public Object getLatitude() {
            return latitude;
        }

        public String getLimitTime() {
            return limitTime;
        }

        public String getLocation() {
            return location;
        }

        public Integer getLockerIndex() {
            return lockerIndex;
        }

        public String getLockerName() {
            return lockerName;
        }

        public String getLockerNo() {
            return lockerNo;
        }

        public Object getLockerSubNo() {
            return lockerSubNo;
        }

        public Integer getLockerType() {
            return lockerType;
        }

        public Object getLongDistanceOpen() {
            return longDistanceOpen;
        }

        public Object getLongitude() {
            return longitude;
        }

        public Object getMaPickScore() {
            return maPickScore;
        }

        public Integer getNewOrderId() {
            return newOrderId;
        }

        public Object getOperateRecordVos() {
            return operateRecordVos;
        }

        /**
         * Returns the stored string unchanged, null included.
         */
        public String getOpneBoxKey() {
            return opneBoxKey;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public Integer getOrderStatus() {
            return orderStatus;
        }

        public Integer getPrivacyType() {
            return privacyType;
        }

        public Object getOrderStatusStr() {
            return orderStatusStr;
        }

        public Integer getOrderType() {
            return orderType;
        }

        public Integer getPayTimeoutFee() {
            return payTimeoutFee;
        }

        public String getPickTime() {
            return pickTime;
        }

        public Object getReloadOpenBox() {
            return reloadOpenBox;
        }

        public Object getResidentialId() {
            return residentialId;
        }

        public Integer getSize() {
            return size;
        }

        public Object getSizeStr() {
            return sizeStr;
        }

        public Object getSmsVos() {
            return smsVos;
        }

        public Object getStewardMobile() {
            return stewardMobile;
        }

        public String getStoreTime() {
            return storeTime;
        }

        public Object getTimeOutCoupon() {
            return timeOutCoupon;
        }

        public Object getTimeoutFeeStandard() {
            return timeoutFeeStandard;
        }

        public Object getTimeoutFeeVo() {
            return timeoutFeeVo;
        }

        public Object getTimeoutTag() {
            return timeoutTag;
        }

        public String getTimeoutTime() {
            return timeoutTime;
        }

        public Object getTimeoutTimeStr() {
            return timeoutTimeStr;
        }

        public Integer getTradeId() {
            return tradeId;
        }

        public Object getTradeName() {
            return tradeName;
        }

        public Object getUserIdNumer() {
            return userIdNumer;
        }

        public String getUserPhone() {
            return userPhone;
        }

        /**
         * Each setter from here on stores its argument as given, null included, with no validation
         * or conversion.
         */
        public void setAgencyId(Integer agencyId) {
            this.agencyId = agencyId;
        }

        public void setBoxId(Integer boxId) {
            this.boxId = boxId;
        }

        /**
         * Object-typed setters keep any value passed, such as a String, a Map or a List, exactly
         * as received.
         */
        public void setBoxInfoVo(Object boxInfoVo) {
            this.boxInfoVo = boxInfoVo;
        }

        public void setBoxNo(String boxNo) {
            this.boxNo = boxNo;
        }

        public void setCompanyNo(String companyNo) {
            this.companyNo = companyNo;
        }

        public void setCourierId(Integer courierId) {
            this.courierId = courierId;
        }

        public void setCourierName(Object courierName) {
            this.courierName = courierName;
        }

        public void setCourierPhone(String courierPhone) {
            this.courierPhone = courierPhone;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setDepositDuration(Object depositDuration) {
            this.depositDuration = depositDuration;
        }

        public void setDepositTimeoutTag(Object depositTimeoutTag) {
            this.depositTimeoutTag = depositTimeoutTag;
        }

        public void setDepositedTime(Object depositedTime) {
            this.depositedTime = depositedTime;
        }

        public void setExceptionDesc(String exceptionDesc) {
            this.exceptionDesc = exceptionDesc;
        }

        public void setFirstBoxNo(String firstBoxNo) {
            this.firstBoxNo = firstBoxNo;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setIsLimit(Integer isLimit) {
            this.isLimit = isLimit;
        }

        public void setIsTimeout(Integer isTimeout) {
            this.isTimeout = isTimeout;
        }

        public void setLatitude(Object latitude) {
            this.latitude = latitude;
        }

        public void setLimitTime(String limitTime) {
            this.limitTime = limitTime;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setLockerIndex(Integer lockerIndex) {
            this.lockerIndex = lockerIndex;
        }

        public void setLockerName(String lockerName) {
            this.lockerName = lockerName;
        }

        public void setLockerNo(String lockerNo) {
            this.lockerNo = lockerNo;
        }

        public void setLockerSubNo(Object lockerSubNo) {
            this.lockerSubNo = lockerSubNo;
        }

        public void setLockerType(Integer lockerType) {
            this.lockerType = lockerType;
        }

        public void setLongDistanceOpen(Object longDistanceOpen) {
            this.longDistanceOpen = longDistanceOpen;
        }

        public void setLongitude(Object longitude) {
            this.longitude = longitude;
        }

        public void setMaPickScore(Object maPickScore) {
            this.maPickScore = maPickScore;
        }

        public void setNewOrderId(Integer newOrderId) {
            this.newOrderId = newOrderId;
        }

        public void setOperateRecordVos(Object operateRecordVos) {
            this.operateRecordVos = operateRecordVos;
        }

        public void setOpneBoxKey(String opneBoxKey) {
            this.opneBoxKey = opneBoxKey;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        /**
         * Only orderStatus changes; orderStatusStr keeps its previous value until set itself.
         */
        public void setOrderStatus(Integer orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setOrderStatusStr(Object orderStatusStr) {
            this.orderStatusStr = orderStatusStr;
        }

        public void setOrderType(Integer orderType) {
            this.orderType = orderType;
        }

        public void setPayTimeoutFee(Integer payTimeoutFee) {
            this.payTimeoutFee = payTimeoutFee;
        }

        public void setPickTime(String pickTime) {
            this.pickTime = pickTime;
        }

        public void setReloadOpenBox(Object reloadOpenBox) {
            this.reloadOpenBox = reloadOpenBox;
        }

        public void setResidentialId(Object residentialId) {
            this.residentialId = residentialId;
        }

        /**
         * Only size changes; sizeStr is left as it was.
         */
        public void setSize(Integer size) {
            this.size = size;
        }

        public void setSizeStr(Object sizeStr) {
            this.sizeStr = sizeStr;
        }

        public void setSmsVos(Object smsVos) {
            this.smsVos = smsVos;
        }

        public void setStewardMobile(Object stewardMobile) {
            this.stewardMobile = stewardMobile;
        }

        public void setStoreTime(String storeTime) {
            this.storeTime = storeTime;
        }

        public void setTimeOutCoupon(Object timeOutCoupon) {
            this.timeOutCoupon = timeOutCoupon;
        }

        public void setTimeoutFeeStandard(Object timeoutFeeStandard) {
            this.timeoutFeeStandard = timeoutFeeStandard;
        }

        public void setTimeoutFeeVo(Object timeoutFeeVo) {
            this.timeoutFeeVo = timeoutFeeVo;
        }

        public void setTimeoutTag(Object timeoutTag) {
            this.timeoutTag = timeoutTag;
        }

        /**
         * The string is kept as given; no time format is checked.
         */
        public void setTimeoutTime(String timeoutTime) {
            this.timeoutTime = timeoutTime;
        }

        public void setTimeoutTimeStr(Object timeoutTimeStr) {
            this.timeoutTimeStr = timeoutTimeStr;
        }

        public void setTradeId(Integer tradeId) {
            this.tradeId = tradeId;
        }

        public void setTradeName(Object tradeName) {
            this.tradeName = tradeName;
        }

        public void setUserIdNumer(Object userIdNumer) {
            this.userIdNumer = userIdNumer;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }
    }
}
