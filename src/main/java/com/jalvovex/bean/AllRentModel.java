/*
 * Serializable paged result: four Integer counters plus a list of ListBean records. Each record
 * carries identity, address and region codes, coordinates, network details, flag values and a
 * nested list of LeaseInfoBean entries. Every field is public and also has a plain getter and
 * setter, so field access and accessor calls share one value. Nothing converts or checks values:
 * Integer, Double and String fields stay null until set, and Object-typed fields keep whatever
 * runtime type was assigned, so callers must check it before casting.
 */
package com.jalvovex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 租赁柜全服务 (没进入详情)
 */

public class AllRentModel implements Serializable {

    /**
     * Integer rather than int, so each counter is null until set and auto-unboxing a missing one
     * throws NullPointerException.
     */
    public Integer total;
    public Integer pages;
    public Integer limit;
    public Integer page;
    /**
     * setList stores the reference without copying, so later changes to that list show through
     * getList and through this field.
     */
    public List<ListBean> list;


    public Integer getTotal() {
        return total;
    }

    public Integer getPages() {
        return pages;
    }

    public Integer getLimit() {
        return limit;
    }

    public Integer getPage() {
        return page;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public void setPages(Integer pages) {
        this.pages = pages;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so it is created without an outer AllRentModel. It implements Serializable
     * itself, which the outer list needs to serialize. With no serialVersionUID declared, the JVM
     * derives one from the class shape, so adding or removing fields makes previously written
     * streams unreadable.
     */
    public static class ListBean implements Serializable {

        public Integer id;
        /**
         * Object-typed fields like this keep whatever value was assigned; Java serialization of
         * the bean throws NotSerializableException if such a value's runtime class is not
         * Serializable.
         */
        public Object createdName;
        public String stewardName;
        public String stewardMobile;
        public String tradName;
        public Object cooperativeName;
        public String residentialName;
        public String address;
        public Object createdId;
        public Object useTime;
        public Object ytoStationCode;
        public Object todaySend;
        public Object todayGet;
        public Object finishSum;
        public Object sendSum;
        public Object notGet;
        public Object arrangeLayout;
        public Object boxs;
        public String corpType;
        public String corpName;
        public Integer appointmentTag;
        public Integer depositTag;
        public Integer sendTag;
        public Integer leaseTag;
        /**
         * Starts at 0 for objects built with new, so getIsLease returns 0 rather than null until
         * setIsLease is called. Java deserialization of a Serializable class takes the value from
         * the stream, not from this initializer.
         */
        public Integer isLease = 0;
        public Object companyNo;
        public Object updatedId;
        public String createdAt;
        public String province;
        public String provinceCode;
        public String city;
        public String cityCode;
        public String county;
        public String countyCode;
        public String lockerName;
        public String lockerNo;
        /**
         * Separate from LeaseInfoBean.status; the two are never linked by this code.
         */
        public Integer status;

        public Integer tradeId;
        public String sendMessage;
        /**
         * A boxed whole number, null until set.
         */
        public Integer distance;
        public String simNetwork;
        public String androidNetwork;
        public String appVersion;
        public Object card3gInfo;
        public Object card3gNumber;
        public String network;
        public Object lockerPeripheralInfoVo;
        /**
         * Boxed Double, so unboxing a missing coordinate throws NullPointerException; check for
         * null before arithmetic.
         */
        public Double longitude;
        public Double latitude;
        public Integer dockingExpress;
        public Object ip;
        public Object cooperativeId;
        public Integer longDistanceOpen;
        public Object sizeNumer;

        public Integer residentialId;
        /**
         * Independent of the outer AllRentModel.limit, which is an Integer; this one is typed
         * Object and holds whatever was assigned.
         */
        public Object limit;

        public String getAndroidNetwork() {
            return androidNetwork;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public Object getCard3gInfo() {
            return card3gInfo;
        }

        public Object getCard3gNumber() {
            return card3gNumber;
        }

        public String getNetwork() {
            return network;
        }

        public void setAndroidNetwork(String androidNetwork) {
            this.androidNetwork = androidNetwork;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setCard3gInfo(Object card3gInfo) {
            this.card3gInfo = card3gInfo;
        }

        public void setCard3gNumber(Object card3gNumber) {
            this.card3gNumber = card3gNumber;
        }

        public void setNetwork(String network) {
            this.network = network;
        }

        public Object getSizeNumer() {
            return sizeNumer;
        }

        public void setSizeNumer(Object sizeNumer) {
            this.sizeNumer = sizeNumer;
        }

        public Double getLongitude() {
            return longitude;
        }

        public Double getLatitude() {
            return latitude;
        }

        public Integer getDockingExpress() {
            return dockingExpress;
        }

        public Object getIp() {
            return ip;
        }

        public Object getCooperativeId() {
            return cooperativeId;
        }

        /**
         * Stores the boxed value as passed, with no range or NaN check.
         */
        public void setLongitude(Double longitude) {
            this.longitude = longitude;
        }

        public void setLatitude(Double latitude) {
            this.latitude = latitude;
        }

        public void setDockingExpress(Integer dockingExpress) {
            this.dockingExpress = dockingExpress;
        }

        public void setIp(Object ip) {
            this.ip = ip;
        }

        public void setCooperativeId(Object cooperativeId) {
            this.cooperativeId = cooperativeId;
        }

        public Integer getDistance() {
            return distance;
        }

        /**
         * Returns Object, so its concrete type depends entirely on what was assigned.
         */
        public Object getLockerPeripheralInfoVo() {
            return lockerPeripheralInfoVo;
        }

        public void setDistance(Integer distance) {
            this.distance = distance;
        }

        public void setLockerPeripheralInfoVo(Object lockerPeripheralInfoVo) {
            this.lockerPeripheralInfoVo = lockerPeripheralInfoVo;
        }

        public String getSimNetwork() {
            return simNetwork;
        }

        public void setSimNetwork(String simNetwork) {
            this.simNetwork = simNetwork;
        }

        /**
         * The wildcard lets callers read elements only as Object and blocks adding anything but
         * null through this type.
         */
        public List<?> appointmentBoxs;

        public Object system;
        public Object appointmentInfo;
        public Object appointmentBoxsInfo;
        public Object appointmentBoxsGroup;


        public Object townCode;
        public String simCompany;
        public Object wifiMac;


        public Integer deputyCount;
        public Object leaseDetails;
        /**
         * Each element is a LeaseInfoBean. The list is null until set, so iterating without a
         * check throws NullPointerException.
         */
        public List<LeaseInfoBean> leaseInfo;
        public Object checkRemark;


        public Object getCheckRemark() {
            return checkRemark;
        }

        public void setCheckRemark(Object checkRemark) {
            this.checkRemark = checkRemark;
        }

        /**
         * Returns the boxed id. Comparing two ids with == compares Integer references, which can
         * differ for equal values outside the small cached range, so use equals.
         */
        public Integer getId() {
            return id;
        }

        public Object getCreatedName() {
            return createdName;
        }

        public String getStewardName() {
            return stewardName;
        }

        public String getStewardMobile() {
            return stewardMobile;
        }

        public String getTradName() {
            return tradName;
        }

        public Object getCooperativeName() {
            return cooperativeName;
        }

        public String getResidentialName() {
            return residentialName;
        }

        public String getAddress() {
            return address;
        }

        public Object getCreatedId() {
            return createdId;
        }

        public Object getUseTime() {
            return useTime;
        }

        public Object getYtoStationCode() {
            return ytoStationCode;
        }

        /**
         * Typed Object, so using it as a number needs an instanceof check and a cast first.
         */
        public Object getTodaySend() {
            return todaySend;
        }

        public Object getTodayGet() {
            return todayGet;
        }

        public Object getFinishSum() {
            return finishSum;
        }

        public Object getSendSum() {
            return sendSum;
        }

        public Object getNotGet() {
            return notGet;
        }

        public Object getArrangeLayout() {
            return arrangeLayout;
        }

        public Object getBoxs() {
            return boxs;
        }

        public Object getSystem() {
            return system;
        }

        public String getCorpType() {
            return corpType;
        }

        public String getCorpName() {
            return corpName;
        }

        public Integer getAppointmentTag() {
            return appointmentTag;
        }

        public Integer getDepositTag() {
            return depositTag;
        }

        public Integer getSendTag() {
            return sendTag;
        }

        public Integer getLeaseTag() {
            return leaseTag;
        }

        public Integer getIsLease() {
            return isLease;
        }

        public Object getCompanyNo() {
            return companyNo;
        }

        public Object getUpdatedId() {
            return updatedId;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getProvince() {
            return province;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public String getCity() {
            return city;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getCounty() {
            return county;
        }

        public String getCountyCode() {
            return countyCode;
        }

        public String getLockerName() {
            return lockerName;
        }

        public String getLockerNo() {
            return lockerNo;
        }

        public Integer getStatus() {
            return status;
        }

        public Integer getResidentialId() {
            return residentialId;
        }

        public Integer getTradeId() {
            return tradeId;
        }

        public String getSendMessage() {
            return sendMessage;
        }


        /**
         * Returns the stored wildcard list itself, not a copy.
         */
        public List<?> getAppointmentBoxs() {
            return appointmentBoxs;
        }

        public Object getAppointmentInfo() {
            return appointmentInfo;
        }

        public Object getAppointmentBoxsInfo() {
            return appointmentBoxsInfo;
        }

        public Object getAppointmentBoxsGroup() {
            return appointmentBoxsGroup;
        }


        public Object getTownCode() {
            return townCode;
        }

        public String getSimCompany() {
            return simCompany;
        }

        public Object getWifiMac() {
            return wifiMac;
        }

        public Integer getLongDistanceOpen() {
            return longDistanceOpen;
        }

        public Integer getDeputyCount() {
            return deputyCount;
        }

        public Object getLeaseDetails() {
            return leaseDetails;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this record's
         * leaseInfo.
         */
        public List<LeaseInfoBean> getLeaseInfo() {
            return leaseInfo;
        }

        /**
         * Returns this record's Object-typed limit, not the Integer from AllRentModel.getLimit.
         */
        public Object getLimit() {
            return limit;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setCreatedName(Object createdName) {
            this.createdName = createdName;
        }

        public void setStewardName(String stewardName) {
            this.stewardName = stewardName;
        }

        public void setStewardMobile(String stewardMobile) {
            this.stewardMobile = stewardMobile;
        }

        public void setTradName(String tradName) {
            this.tradName = tradName;
        }

        public void setCooperativeName(Object cooperativeName) {
            this.cooperativeName = cooperativeName;
        }

        public void setResidentialName(String residentialName) {
            this.residentialName = residentialName;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCreatedId(Object createdId) {
            this.createdId = createdId;
        }

        public void setUseTime(Object useTime) {
            this.useTime = useTime;
        }

        public void setYtoStationCode(Object ytoStationCode) {
            this.ytoStationCode = ytoStationCode;
        }

        public void setTodaySend(Object todaySend) {
            this.todaySend = todaySend;
        }

        public void setTodayGet(Object todayGet) {
            this.todayGet = todayGet;
        }

        public void setFinishSum(Object finishSum) {
            this.finishSum = finishSum;
        }

        public void setSendSum(Object sendSum) {
            this.sendSum = sendSum;
        }

        public void setNotGet(Object notGet) {
            this.notGet = notGet;
        }

        public void setArrangeLayout(Object arrangeLayout) {
            this.arrangeLayout = arrangeLayout;
        }

        public void setBoxs(Object boxs) {
            this.boxs = boxs;
        }

        public void setSystem(Object system) {
            this.system = system;
        }

        public void setCorpType(String corpType) {
            this.corpType = corpType;
        }

        public void setCorpName(String corpName) {
            this.corpName = corpName;
        }

        public void setAppointmentTag(Integer appointmentTag) {
            this.appointmentTag = appointmentTag;
        }

        public void setDepositTag(Integer depositTag) {
            this.depositTag = depositTag;
        }

        public void setSendTag(Integer sendTag) {
            this.sendTag = sendTag;
        }

        public void setLeaseTag(Integer leaseTag) {
            this.leaseTag = leaseTag;
        }

        /**
         * Accepts null, which replaces the 0 the field starts with.
         */
        public void setIsLease(Integer isLease) {
            this.isLease = isLease;
        }

        public void setCompanyNo(Object companyNo) {
            this.companyNo = companyNo;
        }

        public void setUpdatedId(Object updatedId) {
            this.updatedId = updatedId;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public void setCountyCode(String countyCode) {
            this.countyCode = countyCode;
        }

        public void setLockerName(String lockerName) {
            this.lockerName = lockerName;
        }

        public void setLockerNo(String lockerNo) {
            this.lockerNo = lockerNo;
        }

        /**
         * Sets this record's status only; the lease entries keep their own status values.
         */
        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setResidentialId(Integer residentialId) {
            this.residentialId = residentialId;
        }

        public void setTradeId(Integer tradeId) {
            this.tradeId = tradeId;
        }

        public void setSendMessage(String sendMessage) {
            this.sendMessage = sendMessage;
        }


        /**
         * Stores the reference without copying; because of the wildcard, a list of any element
         * type is accepted.
         */
        public void setAppointmentBoxs(List<?> appointmentBoxs) {
            this.appointmentBoxs = appointmentBoxs;
        }

        public void setAppointmentInfo(Object appointmentInfo) {
            this.appointmentInfo = appointmentInfo;
        }

        public void setAppointmentBoxsInfo(Object appointmentBoxsInfo) {
            this.appointmentBoxsInfo = appointmentBoxsInfo;
        }

        public void setAppointmentBoxsGroup(Object appointmentBoxsGroup) {
            this.appointmentBoxsGroup = appointmentBoxsGroup;
        }

        public void setTownCode(Object townCode) {
            this.townCode = townCode;
        }

        public void setSimCompany(String simCompany) {
            this.simCompany = simCompany;
        }

        public void setWifiMac(Object wifiMac) {
            this.wifiMac = wifiMac;
        }

        public void setLongDistanceOpen(Integer longDistanceOpen) {
            this.longDistanceOpen = longDistanceOpen;
        }

        public void setDeputyCount(Integer deputyCount) {
            this.deputyCount = deputyCount;
        }

        public void setLeaseDetails(Object leaseDetails) {
            this.leaseDetails = leaseDetails;
        }

        /**
         * Stores the given list reference, so modifying that list afterwards also changes what
         * getLeaseInfo returns.
         */
        public void setLeaseInfo(List<LeaseInfoBean> leaseInfo) {
            this.leaseInfo = leaseInfo;
        }

        /**
         * Accepts any object, including an Integer, a String or null; nothing checks its type.
         */
        public void setLimit(Object limit) {
            this.limit = limit;
        }

        /**
         * Static and nested in ListBean, so it is created without a ListBean. Its three Integer
         * fields are each null until set, and it implements Serializable so the enclosing
         * leaseInfo list can be serialized.
         */
        public static class LeaseInfoBean implements Serializable {

            public Integer type;
            public Integer status;
            public Integer subNo;

            public Integer getType() {
                return type;
            }

            public Integer getStatus() {
                return status;
            }

            public Integer getSubNo() {
                return subNo;
            }

            public void setType(Integer type) {
                this.type = type;
            }

            /**
             * Sets only this entry's status, never the owning ListBean's.
             */
            public void setStatus(Integer status) {
                this.status = status;
            }

            /**
             * Stores the boxed value as given; null is allowed and later reads return it
             * unchanged.
             */
            public void setSubNo(Integer subNo) {
                this.subNo = subNo;
            }
        }
    }
}
