/*
 * Holds one parcel-locker order as a flat, mutable record, plus two nested record types for the
 * text messages and operation entries attached to it. Every field is public, and its getter and
 * setter read and write that same field directly with no checks or conversion, so callers may use
 * either path. In the outer class every field but reloadSendNum has a setter. The class and both
 * nested classes implement Serializable, so an order and its two lists can be written out whole if
 * the list implementations are serializable too. No serialVersionUID is declared, so adding,
 * removing or retyping a field changes the derived one.
 */
package com.jalvovex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Descrip:快递订单Model
 */
public class OrderNewModel implements Serializable {
    /**
     * Boxed Long, unlike the int ids below, so an unset key reads as null rather than 0 and
     * callers must check for null before unboxing.
     */
    public Long id;  //主键Id
    public String orderNo; //快递订单号
    public String userName; //快递接收人用户名
    public String userPhone; //快递接收人用户手机号
    /**
     * Separate from userPhone; setting either one leaves the other untouched, and nothing here
     * copies one into the other.
     */
    public String origUserPhone; //原接收人手机
    public String lockerName; //智能柜名字
    public String lockerNo;   //智能柜编号
    public int lockerSubNo;   //  具体格子柜号
    /**
     * Set only through its own setter; nothing in this class keeps it in step with lockerSubNo, so
     * code that changes one must decide separately whether the other needs changing.
     */
    public int lockerIndex;
    public String depositDuration; //快递停留时长
    /**
     * A String flag, while isTimeout below is an int; both are set on their own and neither is
     * derived from the other here.
     */
    public String depositTimeoutTag;   //快递停留时长是否超时
    public String location;    //智能柜位置描述
    /**
     * Held as plain text in a public field and returned as is by getOpneBoxKey; since the class is
     * Serializable, this value goes into any serialized form along with the rest of the order.
     */
    public String opneBoxKey;   //柜门开启验证码

    /**
     * A bare int with no mapping in this class; orderStatusStr is filled independently, so
     * changing the number does not change the text, and an unset status reads as 0.
     */
    public int orderStatus; //订单状态
    public int lockerType; //柜子类型
    public String orderStatusStr; //订单状态说明
    public String storeOpenBoxTime; //存件开箱时间

    public String sizeStr; //快递大小说明
    /**
     * Defaults to false and has no meaning fixed by this class. Its accessors isClick and setClick
     * follow JavaBeans naming for a property called click, so tools that bind by accessor and
     * tools that bind by field name see different names.
     */
    public boolean isClick;

    public String courierName; //快递员姓名
    public String createdAt; //创建时间
    /**
     * Stored as an int rather than a boolean, so any value, not just 0 and 1, can be held; like
     * isLimit and longDistanceOpen it reads as 0 when never set.
     */
    public int isTimeout; //是否超时
    public int isLimit;  //是否为限时寄件
    public int privacyType; //保密类型
    public String limitTime; //限时时间
    /**
     * A primitive double, so a missing coordinate reads as 0.0, which is a real point; callers
     * cannot tell an unset value from an actual zero.
     */
    public double latitude; //纬度
    public double longitude; //经度
    public int longDistanceOpen; //是否为远程开箱
    public String stewardMobile; //管家电话
    public String userIdNumer; //收件人证件号码
    public int agencyId; //运营商id
    public int boxId; //箱子id
    public String boxNo; //箱子编号
    /**
     * Kept as a raw String and not parsed into an object; whatever text is assigned comes back
     * unchanged from getBoxInfoVo.
     */
    public String boxInfoVo;
    public String companyNo; //驿站编号
    public int courierId; //快递员ID
    public String courierPhone; //快递员电话
    public String firstBoxNo;
    public int residentialId;
    public int size; //快递尺寸
    public int tradeId;
    public String tradeName; //营业网点名称
    public String maPickScore;
    public int newOrderId; //新取件码Id
    /**
     * Has a getter but no setter, so the value is written only through this public field or by
     * code that sets fields directly.
     */
    public int reloadSendNum; //重投次数

    public int getReloadSendNum() {
        return reloadSendNum;
    }

    //获取取件码的id
    public int getNewOrderId() {
        return newOrderId;
    }
    public void setNewOrderId(int newOrderId) {
        this.newOrderId = newOrderId;
    }
    public String getMaPickScore() {
        return maPickScore;
    }
    public void setMaPickScore(String maPickScore) {
        this.maPickScore = maPickScore;
    }
    public int getTradeId() {
        return tradeId;
    }
    public void setTradeId(int tradeId) {
        this.tradeId = tradeId;
    }
    public String getTradeName() {
        return tradeName;
    }
    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }
    public int getSize() {
        return size;
    }
    public void setSize(int size) {
        this.size = size;
    }
    public int getResidentialId() {
        return residentialId;
    }
    public void setResidentialId(int residentialId) {
        this.residentialId = residentialId;
    }
    public String getFirstBoxNo() {
        return firstBoxNo;
    }

    public void setFirstBoxNo(String firstBoxNo) {
        this.firstBoxNo = firstBoxNo;
    }

    public String getCourierPhone() {
        return courierPhone;
    }

    public void setCourierPhone(String courierPhone) {
        this.courierPhone = courierPhone;
    }
    public int getCourierId() {
        return courierId;
    }

    public void setCourierId(int courierId) {
        this.courierId = courierId;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    public String getBoxNo() {
        return boxNo;
    }

    public void setBoxNo(String boxNo) {
        this.boxNo = boxNo;
    }

    public int getBoxId() {
        return boxId;
    }

    public void setBoxId(int boxId) {
        this.boxId = boxId;
    }
    public int getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(int agencyId) {
        this.agencyId = agencyId;
    }
    public String getUserIdNumer() {
        return userIdNumer;
    }

    public void setUserIdNumer(String userIdNumer) {
        this.userIdNumer = userIdNumer;
    }
    public String getStewardMobile() {
        return stewardMobile;
    }

    public void setStewardMobile(String stewardMobile) {
        this.stewardMobile = stewardMobile;
    }
    public int getLongDistanceOpen() {
        return longDistanceOpen;
    }

    public void setLongDistanceOpen(int longDistanceOpen) {
        this.longDistanceOpen = longDistanceOpen;
    }
    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
    public String getLimitTime() {
        return limitTime;
    }

    public void setLimitTime(String limitTime) {
        this.limitTime = limitTime;
    }

    public int getIsLimit() {
        return isLimit;
    }

    public void setIsLimit(int isLimit) {
        this.isLimit = isLimit;
    }

    public int getPrivacyType() {
        return privacyType;
    }

    public void setPrivacyType(int privacyType) {
        this.privacyType = privacyType;
    }

    public int getIsTimeout() {
        return isTimeout;
    }

    public void setIsTimeout(int isTimeout) {
        this.isTimeout = isTimeout;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCourierName() {
        return courierName;
    }
    public void setCourierName(String courierName) {
        this.courierName = courierName;
    }

    /**
     * Declared after the accessors above; Java gives instance fields their default, null here,
     * wherever they sit in the body. The getter returns the same list object, so changes a caller
     * makes to it show up in this order.
     */
    public List<SmsVosModel> smsVos; //短信列表

    public List<SmsVosModel> getSmsVos() {
        return smsVos;
    }

    public void setSmsVos(List<SmsVosModel> smsVos) {
        this.smsVos = smsVos;
    }
    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public String storeTime;
    /**
     * Held as text, so no date parsing or time zone is applied here; storeTime and depositedTime
     * are separate fields and nothing keeps them equal.
     */
    public String  depositedTime; //存入时间

    public int getLockerType() {
        return lockerType;
    }

    public void setLockerType(int lockerType) {
        this.lockerType = lockerType;
    }

    public String getDepositedTime() {
        return depositedTime;
    }

    public void setDepositedTime(String depositedTime) {
        this.depositedTime = depositedTime;
    }

    public String getStoreTime() {
        return storeTime;
    }

    public void setStoreTime(String storeTime) {
        this.storeTime = storeTime;
    }

    public String getOrderStatusStr() {
        return orderStatusStr;
    }

    public void setOrderStatusStr(String orderStatusStr) {
        this.orderStatusStr = orderStatusStr;
    }

    public String getDepositTimeoutTag() {
        return depositTimeoutTag;
    }

    public void setDepositTimeoutTag(String depositTimeoutTag) {
        this.depositTimeoutTag = depositTimeoutTag;
    }

    public String getLockerNo() {
        return lockerNo;
    }

    public void setLockerNo(String lockerNo) {
        this.lockerNo = lockerNo;
    }

    public int getLockerSubNo() {
        return lockerSubNo;
    }

    public void setLockerSubNo(int lockerSubNo) {
        this.lockerSubNo = lockerSubNo;
    }


    public int getLockerIndex() {
        return lockerIndex;
    }

    public void setLockerIndex(int lockerIndex) {
        this.lockerIndex = lockerIndex;
    }



    public int getPayTimeoutFee() {
        return payTimeoutFee;
    }

    public void setPayTimeoutFee(int payTimeoutFee) {
        this.payTimeoutFee = payTimeoutFee;
    }



    public String timeOutCoupon;
    /**
     * An int with no unit fixed by this class; it is independent of timeoutFeeVo and
     * timeoutFeeStandard, which hold text, so the three are not kept in agreement here.
     */
    public int payTimeoutFee;
    public String getTimeOutCoupon() {
        return timeOutCoupon;
    }

    public void setTimeOutCoupon(String timeOutCoupon) {
        this.timeOutCoupon = timeOutCoupon;
    }



    public String timeoutFeeStandard;

    public String getTimeoutFeeVo() {
        return timeoutFeeVo;
    }

    public void setTimeoutFeeVo(String timeoutFeeVo) {
        this.timeoutFeeVo = timeoutFeeVo;
    }

    public String timeoutFeeVo;//超时费用

    public String getTimeoutTimeStr() {
        return timeoutTimeStr;
    }

    public void setTimeoutTimeStr(String timeoutTimeStr) {
        this.timeoutTimeStr = timeoutTimeStr;
    }

    /**
     * Not derived from timeoutTime; the two strings are set separately, and updating one leaves
     * the other as it was.
     */
    public String timeoutTimeStr;//超时时间   展示用
    //额外取件费用标识
    public int timeoutTag;

    public String getTimeoutFeeStandard() {
        return timeoutFeeStandard;
    }

    public void setTimeoutFeeStandard(String timeoutFeeStandard) {
        this.timeoutFeeStandard = timeoutFeeStandard;
    }

    public int getTimeoutTag() {
        return timeoutTag;
    }

    public void setTimeoutTag(int timeoutTag) {
        this.timeoutTag = timeoutTag;
    }

    public String getTimeoutTime() {
        return timeoutTime;
    }

    public void setTimeoutTime(String timeoutTime) {
        this.timeoutTime = timeoutTime;
    }

    public String timeoutTime;//超时时间
    public int getReloadOpenBox() {
        return reloadOpenBox;
    }

    public void setReloadOpenBox(int reloadOpenBox) {
        this.reloadOpenBox = reloadOpenBox;
    }
    public int reloadOpenBox;
    public String getPickTime() {
        return pickTime;
    }

    public void setPickTime(String pickTime) {
        this.pickTime = pickTime;
    }

    public String pickTime;
    public long getSecond() {
        return second;
    }

    public void setSecond(long second) {
        this.second = second;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getSizeStr() {
        return sizeStr;
    }

    public void setSizeStr(String sizeStr) {
        this.sizeStr = sizeStr;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }


    public int orderType; //订单类型

    public String getOpneBoxKey() {
        return opneBoxKey;
    }

    public void setOpneBoxKey(String opneBoxKey) {
        this.opneBoxKey = opneBoxKey;
    }
    /**
     * A long, unlike the int counters in this class, so it can hold values beyond the int range;
     * it reads as 0 when never set.
     */
    public long second;
    public String getDepositDuration() {
        return depositDuration;
    }

    public void setDepositDuration(String depositDuration) {
        this.depositDuration = depositDuration;
    }



    /**
     * Raw List in both accessors: the element type is dropped, so callers get no compile-time type
     * and must cast each element to operateRecordVos.
     */
    public List getOperateRecordVos() {
        return operateRecordVos;
    }
    /**
     * Accepts any List and stores it as is; a list holding other element types is not rejected
     * here and only fails, with ClassCastException, when an element is later read as
     * operateRecordVos.
     */
    public void setOperateRecordVos(List operateRecordVos) {
        this.operateRecordVos = operateRecordVos;
    }

    public List<operateRecordVos> operateRecordVos; //操作记录


    /**
     * Static nested, so instances need no enclosing OrderNewModel and can be built and serialized
     * on their own. Its orderId is an int while the outer class keys on a Long id, so matching the
     * two needs a conversion.
     */
    public static class operateRecordVos implements Serializable{
    public String createdAt;
    /**
     * The int ids here cannot hold values past Integer.MAX_VALUE, and an unset one reads as 0, the
     * same as a real 0.
     */
    public int id;
   public String ip;
    public int operateType;
    public int orderId;
    public int plantform;
    public int status;
    public int userId;
    public int userType;
        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public int getOperateType() {
            return operateType;
        }

        public void setOperateType(int operateType) {
            this.operateType = operateType;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public int getPlantform() {
            return plantform;
        }

        public void setPlantform(int plantform) {
            this.plantform = plantform;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

    }



    /**
     * Returns the boxed id as stored, so it is null until setId or the field assigns it; unboxing
     * that null into a long throws NullPointerException.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOrigUserPhone() {
        return origUserPhone;
    }

    public void setOrigUserPhone(String origUserPhone) {
        this.origUserPhone = origUserPhone;
    }

    public String getLockerName() {
        return lockerName;
    }

    public void setLockerName(String lockerName) {
        this.lockerName = lockerName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getBoxInfoVo() {
        return boxInfoVo;
    }

    public void setBoxInfoVo(String boxInfoVo) {
        this.boxInfoVo = boxInfoVo;
    }

    public String getStoreOpenBoxTime() {
        return storeOpenBoxTime;
    }

    public void setStoreOpenBoxTime(String storeOpenBoxTime) {
        this.storeOpenBoxTime = storeOpenBoxTime;
    }



    //短信的bean类
    public static class SmsVosModel implements Serializable{
        /**
         * Timestamps in this message record, such as createdAt, reportAt and successAt, are plain
         * Strings, so ordering or comparing them depends on the text the caller stored.
         */
        public int agencyId;
        public String content;
        public String createdAt;
        /**
         * Like orderId, tradeId and agencyId, an int that reads as 0 when unset, so 0 cannot be
         * told apart from a missing id.
         */
        public int id;
        public String lockerNo;
        public String mobile;
        public String msgId;
        public int orderId;
        public String reportAt;
        public String reportCode;
        public String reportDesc;
        public int sendType;
        public int smsNo;
        public String smsPlatform;
        /**
         * Held as a String although smsNo beside it is an int, so arithmetic on it needs parsing
         * first, and a null or non-numeric value makes Integer.parseInt throw.
         */
        public String splitCount;
        public int status;
        public String successAt;
        public int tradeId;
        public int typeId;
        public int getAgencyId() {
            return agencyId;
        }

        public void setAgencyId(int agencyId) {
            this.agencyId = agencyId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLockerNo() {
            return lockerNo;
        }

        public void setLockerNo(String lockerNo) {
            this.lockerNo = lockerNo;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getMsgId() {
            return msgId;
        }

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getReportAt() {
            return reportAt;
        }

        public void setReportAt(String reportAt) {
            this.reportAt = reportAt;
        }

        public String getReportCode() {
            return reportCode;
        }

        public void setReportCode(String reportCode) {
            this.reportCode = reportCode;
        }

        public String getReportDesc() {
            return reportDesc;
        }

        public void setReportDesc(String reportDesc) {
            this.reportDesc = reportDesc;
        }

        public int getSendType() {
            return sendType;
        }

        public void setSendType(int sendType) {
            this.sendType = sendType;
        }

        public int getSmsNo() {
            return smsNo;
        }

        public void setSmsNo(int smsNo) {
            this.smsNo = smsNo;
        }

        public String getSmsPlatform() {
            return smsPlatform;
        }

        public void setSmsPlatform(String smsPlatform) {
            this.smsPlatform = smsPlatform;
        }

        public String getSplitCount() {
            return splitCount;
        }

        public void setSplitCount(String splitCount) {
            this.splitCount = splitCount;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getSuccessAt() {
            return successAt;
        }

        public void setSuccessAt(String successAt) {
            this.successAt = successAt;
        }

        public int getTradeId() {
            return tradeId;
        }

        public void setTradeId(int tradeId) {
            this.tradeId = tradeId;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

    }

}
