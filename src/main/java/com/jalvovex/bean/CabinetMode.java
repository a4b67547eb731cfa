/*
 * Carries one cabinet's data as a Serializable bean, mostly as public fields with pass-through
 * getters and setters that read and write the same field. Only getDistance does work: instead of
 * returning its field, it turns the stored metre text into a labelled display string and switches
 * to kilometres above 1000. Nested data comes as a list of Boxs, a list of appointment models and
 * a SizeNumer object. Each is held by the reference its setter received and handed out as is by
 * its getter.
 */
package com.jalvovex.bean;

import android.text.TextUtils;

import com.jalvovex.utils.DoubleUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable so a whole cabinet can be passed as one object. Under Java
 * serialization, every nested value held at that time must itself be serializable.
 */
public class CabinetMode implements Serializable {
    public String province;
    public String simNetwork;
    public String city;
    public String system;
    public String todaySend;
    public String residentialName;
    /**
     * Primitive fields such as status start at 0 when unset, whereas String and boxed fields start
     * at null.
     */
    public int status;
    public String address;
    public String simCompany;
    public String sendMessage;
    public String scanCorpType;
    public String screenCorpType;
    /**
     * Holds text, not Boxs objects; the box list lives in appointmentBoxs.
     */
    public String boxs;
    public String sendSum;
    public String county;
    public String corpName;
    public String setHotSpot;
    public String stewardName;
    /**
     * Longitude and latitude are doubles, so an unset coordinate reads as 0.0 rather than null.
     */
    public double longitude;
    public String limit;
    public String lockerNo;
    public String cooperativeName;
    /**
     * tradeId is an int here, while Boxs keeps its own tradeId as a String, so copying between the
     * two needs a conversion.
     */
    public int tradeId;
    public String todayGet;
    public String provinceCode;
    public String ip;
    public String companyNo;
    public int lockerSize;
    public double latitude;
    /**
     * Stores the raw text given to setDistance. getDistance parses it as metres and never returns
     * it unchanged, so the raw value is reachable only through this public field.
     */
    public String distance;
    public String lockerName;
    public String lockerPeripheralInfoVo;
    public String corpType;
    public String wifiMac;
    public String notGet;
    public String network;
    public String stewardMobile;
    public int deputyCount;
    public String countyCode;
    public String tradName;
    /**
     * Plain text kept apart from the appointmentBoxs list; setting one does not update the other.
     */
    public String appointmentBoxsGroup;
    public String ytoStationCode;
    public String appVersion;
    public String arrangeLayout;
    /**
     * Elements are Boxs, which implements Serializable, so the contents can travel with this
     * object under Java serialization when the list implementation itself is serializable.
     */
    public List<Boxs> appointmentBoxs;
    public String cityCode;

    public int agencyId;

    public String createdAt;

    public String androidNetwork;

    public int matchingUserMobile;

    public String cardInfo;

    public String checkRemark;

    public String cardNumber;

    public List<LockerInfo.AppointmentInfoModel> appointmentInfo;

    public int appointmentTag;

    public String useTime;

    /**
     * Boxed Long that is null when absent. Assigning getResidentialId() to a primitive long
     * unboxes it and throws NullPointerException on null.
     */
    public Long residentialId;

    public String townCode;

    /**
     * Like todaySend, sendSum, todayGet and notGet, this is kept as a String, so any arithmetic on
     * it needs parsing by the caller.
     */
    public String finishSum;

    public String cooperativeId;

    /**
     * longDistanceOpen, depositTag, sendTag and openResult are plain ints whose setters do no
     * range check, so any int is stored.
     */
    public int longDistanceOpen;

    public String createdId;

    public int depositTag;

    public int getSendTag() {
        return sendTag;
    }

    public void setSendTag(int sendTag) {
        this.sendTag = sendTag;
    }

    /**
     * Declared after its accessors, which is legal in Java; the field's position does not change
     * behaviour.
     */
    public int sendTag;

    public int getLongDistanceOpen() {
        return longDistanceOpen;
    }

    public void setLongDistanceOpen(int longDistanceOpen) {
        this.longDistanceOpen = longDistanceOpen;
    }

    public int getDepositTag() {
        return depositTag;
    }

    public void setDepositTag(int depositTag) {
        this.depositTag = depositTag;
    }

    public int openResult;

    public int getOpenResult() {
        return openResult;
    }

    public void setOpenResult(int openResult) {
        this.openResult = openResult;
    }

    public int getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(int agencyId) {
        this.agencyId = agencyId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getAndroidNetwork() {
        return androidNetwork;
    }

    public void setAndroidNetwork(String androidNetwork) {
        this.androidNetwork = androidNetwork;
    }

    public int getMatchingUserMobile() {
        return matchingUserMobile;
    }

    public void setMatchingUserMobile(int matchingUserMobile) {
        this.matchingUserMobile = matchingUserMobile;
    }

    public String getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(String cardInfo) {
        this.cardInfo = cardInfo;
    }

    public String getCheckRemark() {
        return checkRemark;
    }

    public void setCheckRemark(String checkRemark) {
        this.checkRemark = checkRemark;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public List<LockerInfo.AppointmentInfoModel> getAppointmentInfo() {
        return appointmentInfo;
    }

    /**
     * Stores the list reference as given. A null list is accepted and returned later by
     * getAppointmentInfo.
     */
    public void setAppointmentInfo(List<LockerInfo.AppointmentInfoModel> appointmentInfo) {
        this.appointmentInfo = appointmentInfo;
    }

    public int getAppointmentTag() {
        return appointmentTag;
    }

    public void setAppointmentTag(int appointmentTag) {
        this.appointmentTag = appointmentTag;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public Long getResidentialId() {
        return residentialId;
    }

    public void setResidentialId(Long residentialId) {
        this.residentialId = residentialId;
    }

    public String getTownCode() {
        return townCode;
    }

    public void setTownCode(String townCode) {
        this.townCode = townCode;
    }

    public String getFinishSum() {
        return finishSum;
    }

    public void setFinishSum(String finishSum) {
        this.finishSum = finishSum;
    }

    public String getCooperativeId() {
        return cooperativeId;
    }

    public void setCooperativeId(String cooperativeId) {
        this.cooperativeId = cooperativeId;
    }

    public String getCreatedId() {
        return createdId;
    }

    public void setCreatedId(String createdId) {
        this.createdId = createdId;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Any int is accepted; no mapping of status values is done here.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getLockerSize() {
        return lockerSize;
    }

    public void setLockerSize(int lockerSize) {
        this.lockerSize = lockerSize;
    }

    public String getSimNetwork() {
        return simNetwork;
    }

    public void setSimNetwork(String simNetwork) {
        this.simNetwork = simNetwork;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getTodaySend() {
        return todaySend;
    }

    public void setTodaySend(String todaySend) {
        this.todaySend = todaySend;
    }

    public String getResidentialName() {
        return residentialName;
    }

    public void setResidentialName(String residentialName) {
        this.residentialName = residentialName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSimCompany() {
        return simCompany;
    }

    public void setSimCompany(String simCompany) {
        this.simCompany = simCompany;
    }

    public String getSendMessage() {
        return sendMessage;
    }

    public void setSendMessage(String sendMessage) {
        this.sendMessage = sendMessage;
    }

    public String getScanCorpType() {
        return scanCorpType;
    }

    public void setScanCorpType(String scanCorpType) {
        this.scanCorpType = scanCorpType;
    }

    public String getScreenCorpType() {
        return screenCorpType;
    }

    public void setScreenCorpType(String screenCorpType) {
        this.screenCorpType = screenCorpType;
    }

    public String getBoxs() {
        return boxs;
    }

    public void setBoxs(String boxs) {
        this.boxs = boxs;
    }

    public String getSendSum() {
        return sendSum;
    }

    public void setSendSum(String sendSum) {
        this.sendSum = sendSum;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public String getSetHotSpot() {
        return setHotSpot;
    }

    public void setSetHotSpot(String setHotSpot) {
        this.setHotSpot = setHotSpot;
    }

    public String getStewardName() {
        return stewardName;
    }

    public void setStewardName(String stewardName) {
        this.stewardName = stewardName;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getLockerNo() {
        return lockerNo;
    }

    public void setLockerNo(String lockerNo) {
        this.lockerNo = lockerNo;
    }

    public String getCooperativeName() {
        return cooperativeName;
    }

    public void setCooperativeName(String cooperativeName) {
        this.cooperativeName = cooperativeName;
    }

    public int getTradeId() {
        return tradeId;
    }

    public void setTradeId(int tradeId) {
        this.tradeId = tradeId;
    }

    public String getTodayGet() {
        return todayGet;
    }

    public void setTodayGet(String todayGet) {
        this.todayGet = todayGet;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * Builds the prefix plus a distance. A null or empty field (TextUtils.isEmpty covers both)
     * gives the prefix alone. Otherwise the text goes through Double.parseDouble, which throws
     * NumberFormatException for non-numeric text, so once set the field must hold a number.
     */
    public String getDistance() {

        // Starts empty so the prefix is still returned when there is no stored distance.
        String s="";
        if(!TextUtils.isEmpty(distance)){
            double ss= Double.parseDouble(distance);
            // Compares against 1000 widened to double. Only values strictly above it switch to
            // kilometres, so 1000 itself stays in metres.
            if(ss>1000L){
                // Example: "2500" parses to 2500.0 and is divided to 2.5. That value is formatted
                // by DoubleUtils.getDoubleFormat and suffixed with km.
                s=DoubleUtils.getDoubleFormat(ss/1000.00)+"km";
            }else {
                // Concatenating a double prints its Java text form, so "800" yields 800.0m and
                // "1000" yields 1000.0m.
                s=ss+"m";
            }
        }
        // The fixed prefix is added even when s is empty.
        return "距当前位置"+s;
    }

    /**
     * Stores the raw text without validation, and a later getDistance call parses it. So
     * setDistance("800") followed by getDistance() gives the prefix followed by 800.0m, not "800".
     */
    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getLockerName() {
        return lockerName;
    }

    public void setLockerName(String lockerName) {
        this.lockerName = lockerName;
    }

    public String getLockerPeripheralInfoVo() {
        return lockerPeripheralInfoVo;
    }

    public void setLockerPeripheralInfoVo(String lockerPeripheralInfoVo) {
        this.lockerPeripheralInfoVo = lockerPeripheralInfoVo;
    }

    public String getCorpType() {
        return corpType;
    }

    public void setCorpType(String corpType) {
        this.corpType = corpType;
    }

    public String getWifiMac() {
        return wifiMac;
    }

    public void setWifiMac(String wifiMac) {
        this.wifiMac = wifiMac;
    }

    public String getNotGet() {
        return notGet;
    }

    public void setNotGet(String notGet) {
        this.notGet = notGet;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getStewardMobile() {
        return stewardMobile;
    }

    public void setStewardMobile(String stewardMobile) {
        this.stewardMobile = stewardMobile;
    }

    public int getDeputyCount() {
        return deputyCount;
    }

    public void setDeputyCount(int deputyCount) {
        this.deputyCount = deputyCount;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    public String getTradName() {
        return tradName;
    }

    public void setTradName(String tradName) {
        this.tradName = tradName;
    }

    public String getAppointmentBoxsGroup() {
        return appointmentBoxsGroup;
    }

    public void setAppointmentBoxsGroup(String appointmentBoxsGroup) {
        this.appointmentBoxsGroup = appointmentBoxsGroup;
    }

    public String getYtoStationCode() {
        return ytoStationCode;
    }

    public void setYtoStationCode(String ytoStationCode) {
        this.ytoStationCode = ytoStationCode;
    }

    public String getArrangeLayout() {
        return arrangeLayout;
    }

    public void setArrangeLayout(String arrangeLayout) {
        this.arrangeLayout = arrangeLayout;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<Boxs> getAppointmentBoxs() {
        return appointmentBoxs;
    }

    /**
     * Keeps the passed list by reference, so later changes the caller makes to it are seen here;
     * null is stored as given.
     */
    public void setAppointmentBoxs(List<Boxs> appointmentBoxs) {
        this.appointmentBoxs = appointmentBoxs;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    /**
     * id, updatedId and createdName are declared late in the class but behave like the other
     * public fields.
     */
    public int id;
    public String updatedId;
    public String createdName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUpdatedId() {
        return updatedId;
    }

    public void setUpdatedId(String updatedId) {
        this.updatedId = updatedId;
    }

    public String getCreatedName() {
        return createdName;
    }

    public void setCreatedName(String createdName) {
        this.createdName = createdName;
    }

    /**
     * Returns the held SizeNumer reference, which is null until setSizeNumer is called or the
     * public field is assigned.
     */
    public SizeNumer getSizeNumer() {
        return sizeNumer;
    }

    public void setSizeNumer(SizeNumer sizeNumer) {
        this.sizeNumer = sizeNumer;
    }

    public SizeNumer sizeNumer;


}
