/*
 * Holds one locker record as a tree of plain mutable values. The outer class carries the locker's
 * location, network and status fields. A SizeNumerModel holds a count and price for each of four
 * box sizes, a list of AppointmentBoxsModel entries holds individual boxes, and a list of
 * AppointmentInfoModel entries pairs the same four counts and prices with a timeLevel and a
 * selection flag. Every field is public and most also have a getter and setter that only read or
 * assign it, so both access paths see the same state. Nothing is validated or copied, and unset
 * fields keep Java's default values.
 */
package com.jalvovex.bean;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one leaves reference fields null, int
 * fields 0 and double fields 0.0 until they are assigned. Because of this, a reader cannot tell an
 * unset number from a real zero.
 */
public class LockerModel {

    public String address;
    public String androidNetwork;
    /**
     * Holds whatever list reference was passed in, not a copy. It stays null until set, so code
     * that iterates it must check for null first, and edits made through the caller's list also
     * show here.
     */
    public List<AppointmentBoxsModel> appointmentBoxs;
    /**
     * Plain int with default 0; this class enforces no range or set of allowed values on it.
     */
    public int appointmentTag;
    public String card3gInfo;
    public String card3gNumber;
    /**
     * Declared as Object, so any value, or null, may be stored. Readers must check the runtime
     * type before casting, or a ClassCastException follows.
     */
    public Object carrierCompanyInfo;
    public String cityCode;
    public String company;
    public String corpType;
    public String countyCode;
    /**
     * Kept as an unparsed String, while updatedAt is an Object. Code comparing the two must
     * convert each one separately.
     */
    public String createdAt;
    /**
     * Like carrierCompanyInfo, this field and the next two are typed Object and give no guarantee
     * about what they contain.
     */
    public Object delAt;
    public Object deleted;
    public Object guiziNoView;
    /**
     * A primitive int, so it reads 0 when never set; a zero id cannot be told apart from a missing
     * one.
     */
    public int id;
    public String imageStore;
    public Object ip;
    /**
     * An int rather than a boolean, so any integer may be stored. This class does not restrict it
     * to particular values.
     */
    public int isTest;
    /**
     * Latitude and longitude are separate doubles with no range check. Both default to 0.0, so a
     * locker whose position was never set reads as the point 0,0.
     */
    public double latitude;
    public String lockerName;
    /**
     * The locker number is a String here and also appears as a field of each AppointmentBoxsModel.
     * This class does not check that the two agree.
     */
    public String lockerNo;
    public double longitude;
    public String network;
    public String provinceCode;
    public String regionalStore;
    public Object registerFlag;
    public Object residentialId;
    public Object residentialName;
    public Object sendMessage;
    public int sendTag;
    public String simCompany;
    public String simNetwork;
    /**
     * A single nested object that is null until assigned. getSizeNumer hands out this same
     * instance, so changes made through it alter this locker's data.
     */
    public SizeNumerModel sizeNumer;
    /**
     * status and synsStatus are independent ints; no order of transitions between their values is
     * enforced here.
     */
    public int status;
    public int synsStatus;
    public String town;
    public String tradeNo;
    /**
     * Typed Object, unlike the String createdAt, so it needs its own type check before use.
     */
    public Object updatedAt;
    public String useTime;
    public Object website;
    public Object websiteNo;
    public Object websiteType;
    public Object wifiMac;
    /**
     * Declared last, with its accessors at the end of the class. Like appointmentBoxs, the list is
     * stored by reference and may be null.
     */
    public List<AppointmentInfoModel> appointmentInfo;

    public String getAddress() {
        return address;
    }

    public String getAndroidNetwork() {
        return androidNetwork;
    }

    /**
     * Returns the stored list itself, so callers can add or remove boxes in place. The result may
     * be null.
     */
    public List<AppointmentBoxsModel> getAppointmentBoxs() {
        return appointmentBoxs;
    }

    public int getAppointmentTag() {
        return appointmentTag;
    }

    public String getCard3gInfo() {
        return card3gInfo;
    }

    public String getCard3gNumber() {
        return card3gNumber;
    }

    public Object getCarrierCompanyInfo() {
        return carrierCompanyInfo;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCompany() {
        return company;
    }

    public String getCorpType() {
        return corpType;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Object getDelAt() {
        return delAt;
    }

    public Object getDeleted() {
        return deleted;
    }

    public Object getGuiziNoView() {
        return guiziNoView;
    }

    public int getId() {
        return id;
    }

    public String getImageStore() {
        return imageStore;
    }

    public Object getIp() {
        return ip;
    }

    public int getIsTest() {
        return isTest;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLockerName() {
        return lockerName;
    }

    public String getLockerNo() {
        return lockerNo;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getNetwork() {
        return network;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getRegionalStore() {
        return regionalStore;
    }

    public Object getRegisterFlag() {
        return registerFlag;
    }

    public Object getResidentialId() {
        return residentialId;
    }

    public Object getResidentialName() {
        return residentialName;
    }

    public Object getSendMessage() {
        return sendMessage;
    }

    public int getSendTag() {
        return sendTag;
    }

    public String getSimCompany() {
        return simCompany;
    }

    public String getSimNetwork() {
        return simNetwork;
    }

    public SizeNumerModel getSizeNumer() {
        return sizeNumer;
    }

    public int getStatus() {
        return status;
    }

    public int getSynsStatus() {
        return synsStatus;
    }

    public String getTown() {
        return town;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public Object getUpdatedAt() {
        return updatedAt;
    }

    public String getUseTime() {
        return useTime;
    }

    public Object getWebsite() {
        return website;
    }

    public Object getWebsiteNo() {
        return websiteNo;
    }

    public Object getWebsiteType() {
        return websiteType;
    }

    public Object getWifiMac() {
        return wifiMac;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAndroidNetwork(String androidNetwork) {
        this.androidNetwork = androidNetwork;
    }

    /**
     * Accepts null, which returns the field to its unset state. The list is not copied.
     */
    public void setAppointmentBoxs(List<AppointmentBoxsModel> appointmentBoxs) {
        this.appointmentBoxs = appointmentBoxs;
    }

    public void setAppointmentTag(int appointmentTag) {
        this.appointmentTag = appointmentTag;
    }

    public void setCard3gInfo(String card3gInfo) {
        this.card3gInfo = card3gInfo;
    }

    public void setCard3gNumber(String card3gNumber) {
        this.card3gNumber = card3gNumber;
    }

    public void setCarrierCompanyInfo(Object carrierCompanyInfo) {
        this.carrierCompanyInfo = carrierCompanyInfo;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCorpType(String corpType) {
        this.corpType = corpType;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDelAt(Object delAt) {
        this.delAt = delAt;
    }

    public void setDeleted(Object deleted) {
        this.deleted = deleted;
    }

    public void setGuiziNoView(Object guiziNoView) {
        this.guiziNoView = guiziNoView;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageStore(String imageStore) {
        this.imageStore = imageStore;
    }

    public void setIp(Object ip) {
        this.ip = ip;
    }

    public void setIsTest(int isTest) {
        this.isTest = isTest;
    }

    /**
     * Accepts any double, including NaN or values outside -90 to 90, without complaint.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLockerName(String lockerName) {
        this.lockerName = lockerName;
    }

    public void setLockerNo(String lockerNo) {
        this.lockerNo = lockerNo;
    }

    /**
     * Accepts any double, including NaN or values outside -180 to 180, without complaint.
     */
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setRegionalStore(String regionalStore) {
        this.regionalStore = regionalStore;
    }

    public void setRegisterFlag(Object registerFlag) {
        this.registerFlag = registerFlag;
    }

    public void setResidentialId(Object residentialId) {
        this.residentialId = residentialId;
    }

    public void setResidentialName(Object residentialName) {
        this.residentialName = residentialName;
    }

    public void setSendMessage(Object sendMessage) {
        this.sendMessage = sendMessage;
    }

    public void setSendTag(int sendTag) {
        this.sendTag = sendTag;
    }

    public void setSimCompany(String simCompany) {
        this.simCompany = simCompany;
    }

    public void setSimNetwork(String simNetwork) {
        this.simNetwork = simNetwork;
    }

    /**
     * Replaces the nested object by reference. An instance passed in is shared with the caller,
     * not cloned.
     */
    public void setSizeNumer(SizeNumerModel sizeNumer) {
        this.sizeNumer = sizeNumer;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSynsStatus(int synsStatus) {
        this.synsStatus = synsStatus;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setUpdatedAt(Object updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public void setWebsite(Object website) {
        this.website = website;
    }

    public void setWebsiteNo(Object websiteNo) {
        this.websiteNo = websiteNo;
    }

    public void setWebsiteType(Object websiteType) {
        this.websiteType = websiteType;
    }

    public void setWifiMac(Object wifiMac) {
        this.wifiMac = wifiMac;
    }

    public List<AppointmentInfoModel> getAppointmentInfo() {
        return appointmentInfo;
    }

    /**
     * Stores the reference as given. Passing the same list to two lockers makes them share one
     * list of entries.
     */
    public void setAppointmentInfo(List<AppointmentInfoModel> appointmentInfo) {
        this.appointmentInfo = appointmentInfo;
    }

    /**
     * A static nested class, so instances need no enclosing LockerModel and can be built on their
     * own. It stores four size tiers, each as an int count paired with a double price. Nothing
     * ties a count to its price or keeps counts non-negative.
     */
    public static class SizeNumerModel {
        /**
         * Prices are doubles, so arithmetic on them can carry binary rounding error. For example,
         * 0.1 + 0.2 gives 0.30000000000000004, so round before display or comparison.
         */
        public double largeboxPrice;
        /**
         * Counts are ints defaulting to 0; a tier with no data reads the same as an empty tier.
         */
        public int largeboxSum;
        public double middleboxPrice;
        public int middleboxSum;
        public double miniboxPrice;
        public int miniboxSum;
        public double smallboxPrice;
        public int smallboxSum;

        public double getLargeboxPrice() {
            return largeboxPrice;
        }

        public int getLargeboxSum() {
            return largeboxSum;
        }

        public double getMiddleboxPrice() {
            return middleboxPrice;
        }

        public int getMiddleboxSum() {
            return middleboxSum;
        }

        public double getMiniboxPrice() {
            return miniboxPrice;
        }

        public int getMiniboxSum() {
            return miniboxSum;
        }

        public double getSmallboxPrice() {
            return smallboxPrice;
        }

        public int getSmallboxSum() {
            return smallboxSum;
        }

        public void setLargeboxPrice(double largeboxPrice) {
            this.largeboxPrice = largeboxPrice;
        }

        public void setLargeboxSum(int largeboxSum) {
            this.largeboxSum = largeboxSum;
        }

        public void setMiddleboxPrice(double middleboxPrice) {
            this.middleboxPrice = middleboxPrice;
        }

        public void setMiddleboxSum(int middleboxSum) {
            this.middleboxSum = middleboxSum;
        }

        public void setMiniboxPrice(double miniboxPrice) {
            this.miniboxPrice = miniboxPrice;
        }

        public void setMiniboxSum(int miniboxSum) {
            this.miniboxSum = miniboxSum;
        }

        public void setSmallboxPrice(double smallboxPrice) {
            this.smallboxPrice = smallboxPrice;
        }

        public void setSmallboxSum(int smallboxSum) {
            this.smallboxSum = smallboxSum;
        }
    }

    /**
     * Describes one box and is static, so it can be built without a LockerModel. Its id, boxId,
     * lockerIndex and lockerSubNo are separate ints, with no check that they agree with each other
     * or with the outer locker.
     */
    public static class AppointmentBoxsModel {
        public int boxId;
        /**
         * boxName is typed Object and may hold any type or null, while boxNo next to it is a
         * String.
         */
        public Object boxName;
        public String boxNo;
        public int boxType;
        public String createdAt;
        public int id;
        /**
         * An int, not a boolean, so any integer may be stored here.
         */
        public int isLock;
        public int lockerIndex;
        public String lockerNo;
        public int lockerSubNo;
        public int readyType;
        /**
         * A plain int; this class does not link it to the four tiers held in SizeNumerModel.
         */
        public int size;
        public int status;
        /**
         * Typed Object while createdAt is a String, matching the split in the outer class.
         */
        public Object updatedAt;

        public int getBoxId() {
            return boxId;
        }

        public Object getBoxName() {
            return boxName;
        }

        public String getBoxNo() {
            return boxNo;
        }

        public int getBoxType() {
            return boxType;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public int getId() {
            return id;
        }

        public int getIsLock() {
            return isLock;
        }

        public int getLockerIndex() {
            return lockerIndex;
        }

        public String getLockerNo() {
            return lockerNo;
        }

        public int getLockerSubNo() {
            return lockerSubNo;
        }

        public int getReadyType() {
            return readyType;
        }

        public int getSize() {
            return size;
        }

        public int getStatus() {
            return status;
        }

        public Object getUpdatedAt() {
            return updatedAt;
        }

        public void setBoxId(int boxId) {
            this.boxId = boxId;
        }

        public void setBoxName(Object boxName) {
            this.boxName = boxName;
        }

        public void setBoxNo(String boxNo) {
            this.boxNo = boxNo;
        }

        public void setBoxType(int boxType) {
            this.boxType = boxType;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsLock(int isLock) {
            this.isLock = isLock;
        }

        public void setLockerIndex(int lockerIndex) {
            this.lockerIndex = lockerIndex;
        }

        public void setLockerNo(String lockerNo) {
            this.lockerNo = lockerNo;
        }

        public void setLockerSubNo(int lockerSubNo) {
            this.lockerSubNo = lockerSubNo;
        }

        public void setReadyType(int readyType) {
            this.readyType = readyType;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUpdatedAt(Object updatedAt) {
            this.updatedAt = updatedAt;
        }
    }

    /**
     * Repeats SizeNumerModel's eight count and price fields and adds timeLevel and isSelect. The
     * two classes share no supertype, so a field added to one is absent from the other, and values
     * must be copied field by field.
     */
    public static class AppointmentInfoModel {
        public double largeboxPrice;
        public int largeboxSum;
        public double middleboxPrice;
        public int middleboxSum;
        public double miniboxPrice;
        public int miniboxSum;
        public double smallboxPrice;
        public int smallboxSum;
        /**
         * A plain int with no range enforced; it defaults to 0.
         */
        public int timeLevel;
        /**
         * Has no getter or setter in this class, so it is reached only through the public field.
         * It starts false.
         */
        public boolean isSelect;


        public double getLargeboxPrice() {
            return largeboxPrice;
        }

        public int getLargeboxSum() {
            return largeboxSum;
        }

        public double getMiddleboxPrice() {
            return middleboxPrice;
        }

        public int getMiddleboxSum() {
            return middleboxSum;
        }

        public double getMiniboxPrice() {
            return miniboxPrice;
        }

        public int getMiniboxSum() {
            return miniboxSum;
        }

        public double getSmallboxPrice() {
            return smallboxPrice;
        }

        public int getSmallboxSum() {
            return smallboxSum;
        }

        public int getTimeLevel() {
            return timeLevel;
        }

        public void setLargeboxPrice(double largeboxPrice) {
            this.largeboxPrice = largeboxPrice;
        }

        public void setLargeboxSum(int largeboxSum) {
            this.largeboxSum = largeboxSum;
        }

        public void setMiddleboxPrice(double middleboxPrice) {
            this.middleboxPrice = middleboxPrice;
        }

        public void setMiddleboxSum(int middleboxSum) {
            this.middleboxSum = middleboxSum;
        }

        public void setMiniboxPrice(double miniboxPrice) {
            this.miniboxPrice = miniboxPrice;
        }

        public void setMiniboxSum(int miniboxSum) {
            this.miniboxSum = miniboxSum;
        }

        public void setSmallboxPrice(double smallboxPrice) {
            this.smallboxPrice = smallboxPrice;
        }

        public void setSmallboxSum(int smallboxSum) {
            this.smallboxSum = smallboxSum;
        }

        public void setTimeLevel(int timeLevel) {
            this.timeLevel = timeLevel;
        }
    }


}
