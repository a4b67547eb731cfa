/*
 * Holds a list of flat, mutable records, each one a nested static class made of boxed numbers,
 * strings and one wildcard list, with a JavaBeans getter and setter beside every public field.
 * Nothing is computed or checked here: a value goes in through a setter or a direct field write
 * and comes back unchanged from the getter or the field. The outer object owns only the list
 * reference, and each record stands apart from it and from the other records. A new instance
 * starts with every field null, so readers must handle null.
 */
package com.jalvovex.bean;

import java.util.List;

/**
 * Wraps the record list. No constructor is declared, so the implicit no-argument one leaves list
 * null until setList or a direct field write assigns it.
 */
public class DeliveryRecordModel {

    /**
     * The field is public and also exposed through getList and setList, so code may bypass the
     * accessors. Both routes read and write the same reference.
     */
    public List<PostOrder> list;

    /**
     * Returns the stored reference itself, not a copy, so changes made through the result show up
     * in this object. Returns null if nothing has been assigned yet.
     */
    public List<PostOrder> getList() {
        return list;
    }

    /**
     * Keeps the caller's list object rather than copying it, so later edits by the caller stay
     * visible here. Null is accepted and simply stored.
     */
    public void setList(List<PostOrder> list) {
        this.list = list;
    }

    /**
     * Declared static, so a record can be created with new DeliveryRecordModel.PostOrder() without
     * an outer instance, and one record can sit in several lists at once. It overrides neither
     * equals nor hashCode, so two records with identical field values are still unequal and hash
     * as distinct keys. Fields are non-volatile and unsynchronized, so threads that share a record
     * must coordinate themselves.
     */
    public static class PostOrder {

        /**
         * Boxed Integer, so an absent value stays null. Unboxing it, as in int x = record.id while
         * id is null, throws NullPointerException, and the same holds for the other Integer and
         * Double fields.
         */
        public Integer id;
        public Integer agencyId;
        public Integer status;
        /**
         * Kept as raw text with no date parsing or format check, so any ordering or arithmetic on
         * it needs parsing first.
         */
        public String createdAt;
        /**
         * Stored as plain text; no address format is validated.
         */
        public String ip;
        /**
         * Latitude and longitude are separate nullable values. Nothing ensures both are set
         * together or that they fall within coordinate ranges.
         */
        public Double latitude;
        public Double longitude;
        public String simNetwork;
        public String network;
        public String wifiMac;
        public String arrangeLayout;
        /**
         * These counters are independent. No sum or bound between them is derived or enforced, and
         * negative values are stored as given.
         */
        public Integer todaySend;
        public Integer todayGet;
        public Integer finishSum;
        public Integer notGet;
        public String cooperativeId;
        public String useTime;
        public String system;
        public String createdId;
        public String updatedId;
        /**
         * An Integer, so comparing two records' values with == compares object references once
         * values leave the cached range of -128 to 127. For example, two boxed 200s can be unequal
         * under ==, so use equals.
         */
        public Integer tradeId;
        /**
         * Textual, unlike lockerSize further down, which is an Integer; this class does not link
         * the two.
         */
        public String sizeNumer;
        public Integer appointmentTag;
        public String appointmentInfo;
        public Integer sendTag;
        public String sendMessage;
        public String residentialName;
        public String address;
        public String city;
        public String province;
        public String county;
        public String provinceCode;
        public String cityCode;
        public String countyCode;
        public String townCode;
        /**
         * A String even when it holds a number, so any numeric use needs parsing. Comparing as
         * text orders "10" before "9" because '1' sorts below '9'.
         */
        public String distance;
        public Integer sendSum;
        public String scanCorpType;
        public String appVersion;
        public String cardNumber;
        public String screenCorpType;
        public String corpType;
        public String corpName;
        /**
         * Plain text, separate from the appointmentBoxs list below; nothing keeps the two
         * consistent.
         */
        public String boxs;
        /**
         * Stored as a plain Integer with no range check, so zero, negative or null values pass
         * through unchanged.
         */
        public Integer limit;
        public Integer lockerSize;
        public String lockerNo;
        public Integer longDistanceOpen;
        public Integer deputyCount;
        public String ytoStationCode;
        public String androidNetwork;
        public String simCompany;
        public String companyNo;
        public Integer openResult;
        public String checkRemark;
        public String lockerName;
        public String appointmentBoxsGroup;
        public String cardInfo;
        public String lockerPeripheralInfoVo;
        /**
         * Its accessors follow the get/set naming rule literally, giving getSetHotSpot and
         * setSetHotSpot. The derived JavaBeans property name is therefore setHotSpot, the same as
         * the field.
         */
        public String setHotSpot;
        /**
         * The wildcard lets any list type be assigned. Readers get elements only as Object and
         * cannot add anything except null through this reference.
         */
        public List<?> appointmentBoxs;
        public String cooperativeName;
        public String createdName;
        public Integer depositTag;
        /**
         * A numeric identifier stored apart from residentialName; setting one never updates the
         * other.
         */
        public Integer residentialId;
        public String stewardMobile;
        public String stewardName;
        public String tradName;


        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getCountyCode() {
            return countyCode;
        }

        public void setCountyCode(String countyCode) {
            this.countyCode = countyCode;
        }

        public String getTownCode() {
            return townCode;
        }

        public void setTownCode(String townCode) {
            this.townCode = townCode;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public Integer getSendSum() {
            return sendSum;
        }

        public void setSendSum(Integer sendSum) {
            this.sendSum = sendSum;
        }

        public String getScanCorpType() {
            return scanCorpType;
        }

        public void setScanCorpType(String scanCorpType) {
            this.scanCorpType = scanCorpType;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public void setCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
        }

        public String getScreenCorpType() {
            return screenCorpType;
        }

        public void setScreenCorpType(String screenCorpType) {
            this.screenCorpType = screenCorpType;
        }

        public String getCorpType() {
            return corpType;
        }

        public void setCorpType(String corpType) {
            this.corpType = corpType;
        }

        public String getCorpName() {
            return corpName;
        }

        public void setCorpName(String corpName) {
            this.corpName = corpName;
        }

        public String getBoxs() {
            return boxs;
        }

        public void setBoxs(String boxs) {
            this.boxs = boxs;
        }

        public Integer getLimit() {
            return limit;
        }

        public void setLimit(Integer limit) {
            this.limit = limit;
        }

        public Integer getLockerSize() {
            return lockerSize;
        }

        public void setLockerSize(Integer lockerSize) {
            this.lockerSize = lockerSize;
        }

        public String getLockerNo() {
            return lockerNo;
        }

        public void setLockerNo(String lockerNo) {
            this.lockerNo = lockerNo;
        }

        public Integer getLongDistanceOpen() {
            return longDistanceOpen;
        }

        public void setLongDistanceOpen(Integer longDistanceOpen) {
            this.longDistanceOpen = longDistanceOpen;
        }

        public Integer getDeputyCount() {
            return deputyCount;
        }

        public void setDeputyCount(Integer deputyCount) {
            this.deputyCount = deputyCount;
        }

        public String getYtoStationCode() {
            return ytoStationCode;
        }

        public void setYtoStationCode(String ytoStationCode) {
            this.ytoStationCode = ytoStationCode;
        }

        public String getAndroidNetwork() {
            return androidNetwork;
        }

        public void setAndroidNetwork(String androidNetwork) {
            this.androidNetwork = androidNetwork;
        }

        public String getSimCompany() {
            return simCompany;
        }

        public void setSimCompany(String simCompany) {
            this.simCompany = simCompany;
        }

        public String getCompanyNo() {
            return companyNo;
        }

        public void setCompanyNo(String companyNo) {
            this.companyNo = companyNo;
        }

        public Integer getOpenResult() {
            return openResult;
        }

        public void setOpenResult(Integer openResult) {
            this.openResult = openResult;
        }

        public String getCheckRemark() {
            return checkRemark;
        }

        public void setCheckRemark(String checkRemark) {
            this.checkRemark = checkRemark;
        }

        public String getLockerName() {
            return lockerName;
        }

        public void setLockerName(String lockerName) {
            this.lockerName = lockerName;
        }

        public String getAppointmentBoxsGroup() {
            return appointmentBoxsGroup;
        }

        public void setAppointmentBoxsGroup(String appointmentBoxsGroup) {
            this.appointmentBoxsGroup = appointmentBoxsGroup;
        }

        public String getCardInfo() {
            return cardInfo;
        }

        public void setCardInfo(String cardInfo) {
            this.cardInfo = cardInfo;
        }

        public String getLockerPeripheralInfoVo() {
            return lockerPeripheralInfoVo;
        }

        public void setLockerPeripheralInfoVo(String lockerPeripheralInfoVo) {
            this.lockerPeripheralInfoVo = lockerPeripheralInfoVo;
        }

        /**
         * Returns the field named setHotSpot; the doubled prefix in the method name comes from
         * that field name.
         */
        public String getSetHotSpot() {
            return setHotSpot;
        }

        public void setSetHotSpot(String setHotSpot) {
            this.setHotSpot = setHotSpot;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getAgencyId() {
            return agencyId;
        }

        public void setAgencyId(Integer agencyId) {
            this.agencyId = agencyId;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        /**
         * Returns the boxed value, which may be null; call doubleValue only after a null check.
         */
        public Double getLatitude() {
            return latitude;
        }

        public void setLatitude(Double latitude) {
            this.latitude = latitude;
        }

        public Double getLongitude() {
            return longitude;
        }

        public void setLongitude(Double longitude) {
            this.longitude = longitude;
        }

        public String getSimNetwork() {
            return simNetwork;
        }

        public void setSimNetwork(String simNetwork) {
            this.simNetwork = simNetwork;
        }

        public String getNetwork() {
            return network;
        }

        public void setNetwork(String network) {
            this.network = network;
        }

        public String getWifiMac() {
            return wifiMac;
        }

        public void setWifiMac(String wifiMac) {
            this.wifiMac = wifiMac;
        }

        public String getArrangeLayout() {
            return arrangeLayout;
        }

        public void setArrangeLayout(String arrangeLayout) {
            this.arrangeLayout = arrangeLayout;
        }

        public Integer getTodaySend() {
            return todaySend;
        }

        public void setTodaySend(Integer todaySend) {
            this.todaySend = todaySend;
        }

        public Integer getTodayGet() {
            return todayGet;
        }

        public void setTodayGet(Integer todayGet) {
            this.todayGet = todayGet;
        }

        public Integer getFinishSum() {
            return finishSum;
        }

        public void setFinishSum(Integer finishSum) {
            this.finishSum = finishSum;
        }

        public Integer getNotGet() {
            return notGet;
        }

        public void setNotGet(Integer notGet) {
            this.notGet = notGet;
        }

        public String getCooperativeId() {
            return cooperativeId;
        }

        public void setCooperativeId(String cooperativeId) {
            this.cooperativeId = cooperativeId;
        }

        public String getUseTime() {
            return useTime;
        }

        public void setUseTime(String useTime) {
            this.useTime = useTime;
        }

        public String getSystem() {
            return system;
        }

        public void setSystem(String system) {
            this.system = system;
        }

        public String getCreatedId() {
            return createdId;
        }

        public void setCreatedId(String createdId) {
            this.createdId = createdId;
        }

        public String getUpdatedId() {
            return updatedId;
        }

        public void setUpdatedId(String updatedId) {
            this.updatedId = updatedId;
        }

        public Integer getTradeId() {
            return tradeId;
        }

        public void setTradeId(Integer tradeId) {
            this.tradeId = tradeId;
        }

        public String getSizeNumer() {
            return sizeNumer;
        }

        public void setSizeNumer(String sizeNumer) {
            this.sizeNumer = sizeNumer;
        }

        public Integer getAppointmentTag() {
            return appointmentTag;
        }

        public void setAppointmentTag(Integer appointmentTag) {
            this.appointmentTag = appointmentTag;
        }

        public String getAppointmentInfo() {
            return appointmentInfo;
        }

        public void setAppointmentInfo(String appointmentInfo) {
            this.appointmentInfo = appointmentInfo;
        }

        public Integer getSendTag() {
            return sendTag;
        }

        public void setSendTag(Integer sendTag) {
            this.sendTag = sendTag;
        }

        public String getSendMessage() {
            return sendMessage;
        }

        public void setSendMessage(String sendMessage) {
            this.sendMessage = sendMessage;
        }

        public String getResidentialName() {
            return residentialName;
        }

        public void setResidentialName(String residentialName) {
            this.residentialName = residentialName;
        }

        /**
         * Returns the stored list itself. Callers do not know its element type, so elements must
         * be cast or treated as Object.
         */
        public List<?> getAppointmentBoxs() {
            return appointmentBoxs;
        }

        /**
         * Stores the given list by reference without copying it or checking its contents, so any
         * element type is accepted.
         */
        public void setAppointmentBoxs(List<?> appointmentBoxs) {
            this.appointmentBoxs = appointmentBoxs;
        }

        public String getCooperativeName() {
            return cooperativeName;
        }

        public void setCooperativeName(String cooperativeName) {
            this.cooperativeName = cooperativeName;
        }

        public String getCreatedName() {
            return createdName;
        }

        public void setCreatedName(String createdName) {
            this.createdName = createdName;
        }

        public Integer getDepositTag() {
            return depositTag;
        }

        public void setDepositTag(Integer depositTag) {
            this.depositTag = depositTag;
        }

        public Integer getResidentialId() {
            return residentialId;
        }

        public void setResidentialId(Integer residentialId) {
            this.residentialId = residentialId;
        }

        public String getStewardMobile() {
            return stewardMobile;
        }

        public void setStewardMobile(String stewardMobile) {
            this.stewardMobile = stewardMobile;
        }

        public String getStewardName() {
            return stewardName;
        }

        public void setStewardName(String stewardName) {
            this.stewardName = stewardName;
        }

        /**
         * Returns the value exactly as assigned. Like the other accessors here it runs no check
         * and may return null.
         */
        public String getTradName() {
            return tradName;
        }

        public void setTradName(String tradName) {
            this.tradName = tradName;
        }
    }

}
