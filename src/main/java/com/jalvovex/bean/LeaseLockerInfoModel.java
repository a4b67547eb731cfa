/*
 * Holds one locker record as a tree of plain mutable objects: top-level location, network, contact
 * and counter fields, plus leaseDetails, which leads to two lists of LeisureBean entries and one
 * LeasePrice. Each entry can carry a BoxInfoBean of per-size counts and a BoxNoScopeBean number
 * range. No method computes, validates or converts anything: every getter returns its field and
 * every setter overwrites it. All fields are also public, so code may read or write them directly
 * with the same effect, and no order of calls is required.
 */
package com.jalvovex.bean;

import java.util.List;

/**
 * Fields typed Object accept any value, such as a String, a Number, a map or a list, and come back
 * uncast. A caller must test the runtime type with instanceof before casting, or a
 * ClassCastException follows. Integer and Double fields start as null rather than 0, so unboxing
 * an unset one, as in int s = model.status, throws NullPointerException.
 */
public class LeaseLockerInfoModel {

    public String address;
    public String androidNetwork;

    public String appVersion;
    /**
     * Declared as List<?>, so elements read back as Object and only null can be added through this
     * reference. The field holds whatever list instance the setter or a direct assignment placed
     * here.
     */
    public List<?> appointmentBoxs;
    public Object appointmentBoxsGroup;
    public Object appointmentBoxsInfo;
    public Object appointmentInfo;
    public Integer appointmentTag;
    public Object arrangeLayout;
    public Object boxs;
    public Object card3gInfo;
    public Object card3gNumber;
    public Object checkRemark;
    /**
     * city and cityCode are separate strings with nothing linking them, and the same holds for
     * province with provinceCode and county with countyCode. Setting one leaves its partner
     * unchanged, so a caller updating a location has to set both.
     */
    public String city;
    public String cityCode;
    public Object companyNo;
    public Object cooperativeId;
    public Object cooperativeName;
    public String corpName;
    public String corpType;
    public String county;
    public String countyCode;
    /**
     * Kept as raw text with no date parsing or format check. Comparing two values with compareTo
     * orders them character by character, which matches time order only when both use the same
     * fixed-width format.
     */
    public String createdAt;
    public Object createdId;
    public Object createdName;
    public Integer deputyCount;
    public Integer distance;
    public Integer dockingExpress;
    public Object finishSum;
    /**
     * Compare two ids with equals, not ==. On Integer, == compares objects and is reliable only
     * inside the cached range -128 to 127, so two ids of 100 compare equal while two ids of 1000
     * may not.
     */
    public Integer id;
    public Object ip;
    /**
     * latitude and longitude are separate nullable Doubles with no range check. Either can be null
     * while the other is set, so code that builds a position has to test both.
     */
    public Double latitude;
    /**
     * The only typed link into the nested lease data. It is null until assigned, so a chain such
     * as getLeaseDetails().getLeasePrice() throws NullPointerException on a model where nothing
     * was set.
     */
    public LeaseDetailsBean leaseDetails;
    public Object leaseInfo;
    public Integer leaseTag;
    public Object limit;
    public String lockerName;
    public String lockerNo;
    public Object lockerPeripheralInfoVo;
    public Integer longDistanceOpen;
    public Double longitude;
    public String network;
    public Object notGet;
    public String province;
    public String provinceCode;
    public Integer residentialId;
    public String residentialName;
    public String sendMessage;
    public Object sendSum;
    public Integer sendTag;
    public String simCompany;
    public String simNetwork;
    public Object sizeNumer;
    /**
     * Nullable like the other Integer flags here. A check such as status == 1 unboxes the field
     * and throws NullPointerException when it is null, while Integer.valueOf(1).equals(status)
     * simply returns false.
     */
    public Integer status;
    public String stewardMobile;
    public String stewardName;
    public Object system;
    public Object todayGet;
    public Object todaySend;
    public Object townCode;
    public String tradName;
    public Integer tradeId;
    public Object updatedId;
    public Object useTime;
    public Object wifiMac;
    public Object ytoStationCode;
    /**
     * Declared after all the other fields, while its getter and setter sit in alphabetical order
     * among the rest. The position has no effect on behavior.
     */
    public Integer depositTag;

    /**
     * Getters from here through getYtoStationCode return the field reference itself, not a copy. A
     * list or object that a caller changes through the returned value is the same one this model
     * holds.
     */
    public String getAddress() {
        return address;
    }

    public String getAndroidNetwork() {
        return androidNetwork;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public List<?> getAppointmentBoxs() {
        return appointmentBoxs;
    }

    public Object getAppointmentBoxsGroup() {
        return appointmentBoxsGroup;
    }

    public Object getAppointmentBoxsInfo() {
        return appointmentBoxsInfo;
    }

    public Object getAppointmentInfo() {
        return appointmentInfo;
    }

    public Integer getAppointmentTag() {
        return appointmentTag;
    }

    public Object getArrangeLayout() {
        return arrangeLayout;
    }

    public Object getBoxs() {
        return boxs;
    }

    public Object getCard3gInfo() {
        return card3gInfo;
    }

    public Object getCard3gNumber() {
        return card3gNumber;
    }

    public Object getCheckRemark() {
        return checkRemark;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public Object getCompanyNo() {
        return companyNo;
    }

    public Object getCooperativeId() {
        return cooperativeId;
    }

    public Object getCooperativeName() {
        return cooperativeName;
    }

    public String getCorpName() {
        return corpName;
    }

    public String getCorpType() {
        return corpType;
    }

    public String getCounty() {
        return county;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Object getCreatedId() {
        return createdId;
    }

    public Object getCreatedName() {
        return createdName;
    }

    public Integer getDepositTag() {
        return depositTag;
    }

    public Integer getDeputyCount() {
        return deputyCount;
    }

    public Integer getDistance() {
        return distance;
    }

    public Integer getDockingExpress() {
        return dockingExpress;
    }

    public Object getFinishSum() {
        return finishSum;
    }

    public Integer getId() {
        return id;
    }

    public Object getIp() {
        return ip;
    }

    public Double getLatitude() {
        return latitude;
    }

    /**
     * Returns the live LeaseDetailsBean, so adding to or removing from its lease or leisure lists
     * through the result changes what later calls see.
     */
    public LeaseDetailsBean getLeaseDetails() {
        return leaseDetails;
    }

    public Object getLeaseInfo() {
        return leaseInfo;
    }

    public Integer getLeaseTag() {
        return leaseTag;
    }

    public Object getLimit() {
        return limit;
    }

    public String getLockerName() {
        return lockerName;
    }

    public String getLockerNo() {
        return lockerNo;
    }

    public Object getLockerPeripheralInfoVo() {
        return lockerPeripheralInfoVo;
    }

    public Integer getLongDistanceOpen() {
        return longDistanceOpen;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getNetwork() {
        return network;
    }

    public Object getNotGet() {
        return notGet;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public Integer getResidentialId() {
        return residentialId;
    }

    public String getResidentialName() {
        return residentialName;
    }

    public String getSendMessage() {
        return sendMessage;
    }

    public Object getSendSum() {
        return sendSum;
    }

    public Integer getSendTag() {
        return sendTag;
    }

    public String getSimCompany() {
        return simCompany;
    }

    public String getSimNetwork() {
        return simNetwork;
    }

    public Object getSizeNumer() {
        return sizeNumer;
    }

    public Integer getStatus() {
        return status;
    }

    public String getStewardMobile() {
        return stewardMobile;
    }

    public String getStewardName() {
        return stewardName;
    }

    public Object getSystem() {
        return system;
    }

    public Object getTodayGet() {
        return todayGet;
    }

    public Object getTodaySend() {
        return todaySend;
    }

    public Object getTownCode() {
        return townCode;
    }

    public String getTradName() {
        return tradName;
    }

    public Integer getTradeId() {
        return tradeId;
    }

    public Object getUpdatedId() {
        return updatedId;
    }

    public Object getUseTime() {
        return useTime;
    }

    public Object getWifiMac() {
        return wifiMac;
    }

    public Object getYtoStationCode() {
        return ytoStationCode;
    }

    /**
     * Each setter from here on assigns its argument without any check. Passing null clears the
     * field, and a value of an unexpected kind in an Object field is accepted until someone casts
     * it.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAndroidNetwork(String androidNetwork) {
        this.androidNetwork = androidNetwork;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * Stores the given list reference without copying it, so later changes made through the
     * caller's own reference also show up in appointmentBoxs.
     */
    public void setAppointmentBoxs(List<?> appointmentBoxs) {
        this.appointmentBoxs = appointmentBoxs;
    }

    public void setAppointmentBoxsGroup(Object appointmentBoxsGroup) {
        this.appointmentBoxsGroup = appointmentBoxsGroup;
    }

    public void setAppointmentBoxsInfo(Object appointmentBoxsInfo) {
        this.appointmentBoxsInfo = appointmentBoxsInfo;
    }

    public void setAppointmentInfo(Object appointmentInfo) {
        this.appointmentInfo = appointmentInfo;
    }

    public void setAppointmentTag(Integer appointmentTag) {
        this.appointmentTag = appointmentTag;
    }

    public void setArrangeLayout(Object arrangeLayout) {
        this.arrangeLayout = arrangeLayout;
    }

    public void setBoxs(Object boxs) {
        this.boxs = boxs;
    }

    public void setCard3gInfo(Object card3gInfo) {
        this.card3gInfo = card3gInfo;
    }

    public void setCard3gNumber(Object card3gNumber) {
        this.card3gNumber = card3gNumber;
    }

    public void setCheckRemark(Object checkRemark) {
        this.checkRemark = checkRemark;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCompanyNo(Object companyNo) {
        this.companyNo = companyNo;
    }

    public void setCooperativeId(Object cooperativeId) {
        this.cooperativeId = cooperativeId;
    }

    public void setCooperativeName(Object cooperativeName) {
        this.cooperativeName = cooperativeName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public void setCorpType(String corpType) {
        this.corpType = corpType;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedId(Object createdId) {
        this.createdId = createdId;
    }

    public void setCreatedName(Object createdName) {
        this.createdName = createdName;
    }

    public void setDepositTag(Integer depositTag) {
        this.depositTag = depositTag;
    }

    public void setDeputyCount(Integer deputyCount) {
        this.deputyCount = deputyCount;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public void setDockingExpress(Integer dockingExpress) {
        this.dockingExpress = dockingExpress;
    }

    public void setFinishSum(Object finishSum) {
        this.finishSum = finishSum;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIp(Object ip) {
        this.ip = ip;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    /**
     * Replacing this drops the old lease lists and price together. Any LeisureBean objects a
     * caller still holds from the old tree remain separate from the new one, and changes to them
     * no longer reach this model.
     */
    public void setLeaseDetails(LeaseDetailsBean leaseDetails) {
        this.leaseDetails = leaseDetails;
    }

    public void setLeaseInfo(Object leaseInfo) {
        this.leaseInfo = leaseInfo;
    }

    public void setLeaseTag(Integer leaseTag) {
        this.leaseTag = leaseTag;
    }

    public void setLimit(Object limit) {
        this.limit = limit;
    }

    public void setLockerName(String lockerName) {
        this.lockerName = lockerName;
    }

    public void setLockerNo(String lockerNo) {
        this.lockerNo = lockerNo;
    }

    public void setLockerPeripheralInfoVo(Object lockerPeripheralInfoVo) {
        this.lockerPeripheralInfoVo = lockerPeripheralInfoVo;
    }

    public void setLongDistanceOpen(Integer longDistanceOpen) {
        this.longDistanceOpen = longDistanceOpen;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setNotGet(Object notGet) {
        this.notGet = notGet;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setResidentialId(Integer residentialId) {
        this.residentialId = residentialId;
    }

    public void setResidentialName(String residentialName) {
        this.residentialName = residentialName;
    }

    public void setSendMessage(String sendMessage) {
        this.sendMessage = sendMessage;
    }

    public void setSendSum(Object sendSum) {
        this.sendSum = sendSum;
    }

    public void setSendTag(Integer sendTag) {
        this.sendTag = sendTag;
    }

    public void setSimCompany(String simCompany) {
        this.simCompany = simCompany;
    }

    public void setSimNetwork(String simNetwork) {
        this.simNetwork = simNetwork;
    }

    public void setSizeNumer(Object sizeNumer) {
        this.sizeNumer = sizeNumer;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setStewardMobile(String stewardMobile) {
        this.stewardMobile = stewardMobile;
    }

    public void setStewardName(String stewardName) {
        this.stewardName = stewardName;
    }

    public void setSystem(Object system) {
        this.system = system;
    }

    public void setTodayGet(Object todayGet) {
        this.todayGet = todayGet;
    }

    public void setTodaySend(Object todaySend) {
        this.todaySend = todaySend;
    }

    public void setTownCode(Object townCode) {
        this.townCode = townCode;
    }

    public void setTradName(String tradName) {
        this.tradName = tradName;
    }

    public void setTradeId(Integer tradeId) {
        this.tradeId = tradeId;
    }

    public void setUpdatedId(Object updatedId) {
        this.updatedId = updatedId;
    }

    public void setUseTime(Object useTime) {
        this.useTime = useTime;
    }

    public void setWifiMac(Object wifiMac) {
        this.wifiMac = wifiMac;
    }

    public void setYtoStationCode(Object ytoStationCode) {
        this.ytoStationCode = ytoStationCode;
    }

    /**
     * Groups two lists with the same element type, lease and leisure, plus one LeasePrice. Nothing
     * here keeps the lists disjoint or sorted, and either may be null, empty or hold the same
     * entry objects as the other.
     */
    public static class LeaseDetailsBean {

        public List<LeisureBean> lease;
        public LeasePrice leasePrice;
        public List<LeisureBean> leisure;

        public List<LeisureBean> getLease() {
            return lease;
        }

        public LeasePrice getLeasePrice() {
            return leasePrice;
        }

        public List<LeisureBean> getLeisure() {
            return leisure;
        }

        public void setLease(List<LeisureBean> lease) {
            this.lease = lease;
        }

        public void setLeasePrice(LeasePrice leasePrice) {
            this.leasePrice = leasePrice;
        }

        public void setLeisure(List<LeisureBean> leisure) {
            this.leisure = leisure;
        }

        /**
         * One entry of lease or leisure. flag and selected get initial values here, so a fresh
         * entry returns 0 from getFlag and false from isSelected without any setter having run.
         */
        public static class LeisureBean {

            public BoxInfoBean boxInfo;
            public BoxNoScopeBean boxNoScope;
            public Integer boxSum;
            /**
             * groupType, ItemTypeNum and ItemViewType are primitive ints, so they read 0 when
             * never set and can never be null, unlike the Integer fields around them. An unset
             * value therefore looks the same as an explicit 0.
             */
            public int groupType;
            public int ItemTypeNum;
            public int ItemViewType;
            public Integer leisureBox;
            public Integer status;
            public Integer subNo;
            public Integer type;
            public Integer validPeriod;

            /**
             * Starts at 0 rather than null, so getFlag() can be unboxed right after construction.
             * Calling setFlag(null) brings the null case back.
             */
            public Integer flag = 0;

            public boolean selected = false;

            public BoxInfoBean getBoxInfo() {
                return boxInfo;
            }

            public BoxNoScopeBean getBoxNoScope() {
                return boxNoScope;
            }

            public Integer getBoxSum() {
                return boxSum;
            }

            public Integer getFlag() {
                return flag;
            }

            public int getGroupType() {
                return groupType;
            }

            public int getItemTypeNum() {
                return ItemTypeNum;
            }

            public int getItemViewType() {
                return ItemViewType;
            }

            public Integer getLeisureBox() {
                return leisureBox;
            }

            public Integer getStatus() {
                return status;
            }

            public Integer getSubNo() {
                return subNo;
            }

            public Integer getType() {
                return type;
            }

            public Integer getValidPeriod() {
                return validPeriod;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setBoxInfo(BoxInfoBean boxInfo) {
                this.boxInfo = boxInfo;
            }

            public void setBoxNoScope(BoxNoScopeBean boxNoScope) {
                this.boxNoScope = boxNoScope;
            }

            public void setBoxSum(Integer boxSum) {
                this.boxSum = boxSum;
            }

            public void setFlag(Integer flag) {
                this.flag = flag;
            }

            public void setGroupType(int groupType) {
                this.groupType = groupType;
            }

            /**
             * The capitalized fields differ from the setter parameters only in the case of the
             * first letter. That is why setItemTypeNum and setItemViewType can assign without
             * this.
             */
            public void setItemTypeNum(int itemTypeNum) {
                ItemTypeNum = itemTypeNum;
            }

            public void setItemViewType(int itemViewType) {
                ItemViewType = itemViewType;
            }

            public void setLeisureBox(Integer leisureBox) {
                this.leisureBox = leisureBox;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }

            public void setSubNo(Integer subNo) {
                this.subNo = subNo;
            }

            public void setType(Integer type) {
                this.type = type;
            }

            public void setValidPeriod(Integer validPeriod) {
                this.validPeriod = validPeriod;
            }

            /**
             * A number range held as minBoxNo and maxBoxNo. Nothing checks that both are set or
             * that min is not greater than max, so a caller looping from one to the other must
             * test for null and ordering first.
             */
            public static class BoxNoScopeBean {

                public Integer maxBoxNo;
                public Integer minBoxNo;

                public Integer getMaxBoxNo() {
                    return maxBoxNo;
                }

                public Integer getMinBoxNo() {
                    return minBoxNo;
                }

                public void setMaxBoxNo(Integer maxBoxNo) {
                    this.maxBoxNo = maxBoxNo;
                }

                public void setMinBoxNo(Integer minBoxNo) {
                    this.minBoxNo = minBoxNo;
                }
            }

            /**
             * Four size categories, each with a total and an available count stored as separate
             * Integers. Nothing keeps an available count at or below its total or derives one from
             * the other. A difference such as smallboxSum 10 minus smallboxAvailableSum 4 = 6 has
             * to be computed by the caller, after null checks.
             */
            public static class BoxInfoBean {

                public Integer largeboxAvailableSum;
                public Integer largeboxSum;
                public Integer middleboxAvailableSum;
                public Integer middleboxSum;
                public Integer miniboxAvailableSum;
                public Integer miniboxSum;
                public Integer smallboxAvailableSum;
                public Integer smallboxSum;

                public Integer getLargeboxAvailableSum() {
                    return largeboxAvailableSum;
                }

                public Integer getLargeboxSum() {
                    return largeboxSum;
                }

                public Integer getMiddleboxAvailableSum() {
                    return middleboxAvailableSum;
                }

                public Integer getMiddleboxSum() {
                    return middleboxSum;
                }

                public Integer getMiniboxAvailableSum() {
                    return miniboxAvailableSum;
                }

                public Integer getMiniboxSum() {
                    return miniboxSum;
                }

                public Integer getSmallboxAvailableSum() {
                    return smallboxAvailableSum;
                }

                public Integer getSmallboxSum() {
                    return smallboxSum;
                }

                public void setLargeboxAvailableSum(Integer largeboxAvailableSum) {
                    this.largeboxAvailableSum = largeboxAvailableSum;
                }

                public void setLargeboxSum(Integer largeboxSum) {
                    this.largeboxSum = largeboxSum;
                }

                public void setMiddleboxAvailableSum(Integer middleboxAvailableSum) {
                    this.middleboxAvailableSum = middleboxAvailableSum;
                }

                public void setMiddleboxSum(Integer middleboxSum) {
                    this.middleboxSum = middleboxSum;
                }

                public void setMiniboxAvailableSum(Integer miniboxAvailableSum) {
                    this.miniboxAvailableSum = miniboxAvailableSum;
                }

                public void setMiniboxSum(Integer miniboxSum) {
                    this.miniboxSum = miniboxSum;
                }

                public void setSmallboxAvailableSum(Integer smallboxAvailableSum) {
                    this.smallboxAvailableSum = smallboxAvailableSum;
                }

                public void setSmallboxSum(Integer smallboxSum) {
                    this.smallboxSum = smallboxSum;
                }
            }
        }
    }

    /**
     * Nested at the outer level, so it is named LeaseLockerInfoModel.LeasePrice, while
     * LeaseDetailsBean refers to it. Its primitive doubles read 0.0 when unset, so a missing price
     * looks like a real zero. Doubles also hold decimals inexactly, for example 0.1 + 0.2 gives
     * 0.30000000000000004, so sums may need rounding before display or comparison.
     */
    public static class LeasePrice {

        public double deputyPrice;
        public double mainPrice;

        public double getDeputyPrice() {
            return deputyPrice;
        }

        public double getMainPrice() {
            return mainPrice;
        }

        public void setDeputyPrice(double deputyPrice) {
            this.deputyPrice = deputyPrice;
        }

        public void setMainPrice(double mainPrice) {
            this.mainPrice = mainPrice;
        }
    }
}
