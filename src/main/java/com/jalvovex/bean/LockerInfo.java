/*
 * Holds one locker's data as a plain serializable bean: address and region codes, network and SIM
 * details, status flags, coordinates, a box-size summary and three lists of appointment records.
 * Every field is public and also has a getter and setter, so code may read or write either way;
 * the accessors add no checks, conversion or copying. Four static nested classes describe per-size
 * prices and counts, appointment options with a time level, and single appointment boxes, and
 * LockerInfo reaches three of them through its List fields. No call order is required: unset
 * fields keep Java defaults (0, 0.0, false or null), and the explicit = 0 initializers give the
 * same values.
 */
package com.jalvovex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The suppression also covers the nested classes, so none of them declares a serialVersionUID; the
 * JVM then derives one from the class structure, and adding, removing or retyping a member changes
 * it, so bytes written before such a change fail to deserialize with InvalidClassException.
 */
@SuppressWarnings("serial")
public class LockerInfo implements Serializable{
	
	// 售卖型号 yes:租赁型号
	public int isLease = 0;
	
	public String address;
	public String androidNetwork;
	public String card3gInfo;
	public String card3gNumber;
	/**
	 * Object-typed fields like this one accept any value and return it uncast, so readers must
	 * check the runtime type before casting; for LockerInfo to serialize, whatever is stored in
	 * them must itself be Serializable, or writeObject throws NotSerializableException.
	 */
	public Object carrierCompanyInfo;
	public String cityCode;
	public String company;
	public String corpType;
	public String countyCode;
	public String createdAt;
	public Object delAt;
	public Object deleted;
	public Object guiziNoView;
	/**
	 * Primitive, so an id that was never set reads as 0 rather than null, and code cannot tell a
	 * missing id from a real 0.
	 */
	public int id;
	public String imageStore;
	public Object ip;
	public int isTest;
	/**
	 * Unset coordinates read as 0.0, as does longitude below; no range check is made, so values
	 * outside -90..90 or -180..180 are stored as given.
	 */
	public double latitude;
	public String lockerName;
	public String lockerNo;
	public double longitude;
	public String network;
	public String provinceCode;
	public String regionalStore;
	public Object registerFlag;
	public Object residentialId;
	public Object residentialName;
	public Object sendMessage;
	public String simCompany;
	public String simNetwork;
	/**
	 * Whatever object is stored here must also be Serializable when the bean is serialized, the
	 * same rule as for the Object fields.
	 */
	public SizeNumer sizeNumer;
	public int status;
	public int synsStatus;
	public String town;
	public String tradeNo;
	/**
	 * Typed Object while createdAt is a String, so the two timestamps of one locker may arrive in
	 * different forms and callers must handle each separately.
	 */
	public Object updatedAt;
	public String useTime;
	public Object website;
	public Object websiteNo;
	public Object websiteType;
	public Object wifiMac;
	
	// 是否快递柜支持预约
	public int appointmentTag = 0;
	/**
	 * Null until set. The getter returns this same list reference and the setter stores the
	 * caller's list without copying, so edits made through either side are seen by the bean; for
	 * serialization the List implementation and every element must be Serializable, which the
	 * three nested element types declare.
	 */
	public List<AppointmentBoxsInfo> appointmentBoxsInfo;
	public List<AppointmentInfoModel> appointmentInfo;
	public List<AppointmentBoxsModel> appointmentBoxs;
	
	// 是否快递柜支持寄件
	public int sendTag = 0;
	
	
	/**
	 * Getters hand back the field as it is, with no copy and no default substitution, so a String
	 * field that was never set yields null.
	 */
	public String getAddress() {
		return address;
	}
	public String getAndroidNetwork() {
		return androidNetwork;
	}
	public List<AppointmentBoxsModel> getAppointmentBoxs() {
		return appointmentBoxs;
	}
	public List<AppointmentBoxsInfo> getAppointmentBoxsInfo() {
		return appointmentBoxsInfo;
	}
	public List<AppointmentInfoModel> getAppointmentInfo() {
		return appointmentInfo;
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
	public int getIsLease() {
		return isLease;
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
	public SizeNumer getSizeNumer() {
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
	/**
	 * Setters only assign: null and any other value are accepted, so there is no validation point
	 * here to rely on when data arrives.
	 */
	public void setAddress(String address) {
		this.address = address;
	}
	public void setAndroidNetwork(String androidNetwork) {
		this.androidNetwork = androidNetwork;
	}
	public void setAppointmentBoxs(List<AppointmentBoxsModel> appointmentBoxs) {
		this.appointmentBoxs = appointmentBoxs;
	}
	/**
	 * Stores the caller's list reference, so later changes to that list show up in this bean
	 * without another call.
	 */
	public void setAppointmentBoxsInfo(
			List<AppointmentBoxsInfo> appointmentBoxsInfo) {
		this.appointmentBoxsInfo = appointmentBoxsInfo;
	}
	public void setAppointmentInfo(List<AppointmentInfoModel> appointmentInfo) {
		this.appointmentInfo = appointmentInfo;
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
	public void setIsLease(int isLease) {
		this.isLease = isLease;
	}
	public void setIsTest(int isTest) {
		this.isTest = isTest;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public void setLockerName(String lockerName) {
		this.lockerName = lockerName;
	}
	public void setLockerNo(String lockerNo) {
		this.lockerNo = lockerNo;
	}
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
	public void setSizeNumer(SizeNumer sizeNumer) {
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
	/**
	 * Pairs a double price with an int count for each of four box sizes (largebox, middlebox,
	 * minibox, smallbox). Being static, it can be created without any LockerInfo instance.
	 */
	public static class SizeNumerModel {
		
		public double largeboxPrice;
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
	 * Carries the same four price and count pairs as SizeNumerModel plus timeLevel and isSelect,
	 * and is Serializable so it can travel inside LockerInfo.appointmentInfo. Static, so it holds
	 * no hidden reference to an enclosing LockerInfo and serializes on its own.
	 */
	public static class AppointmentInfoModel implements Serializable {
		
		/**
		 * Has no getter or setter, unlike every other field of this class, so it is reached only
		 * through the public field; it starts false.
		 */
		public boolean isSelect;
		public double largeboxPrice;
		public int largeboxSum;
		public double middleboxPrice;
		public int middleboxSum;
		public double miniboxPrice;
		public int miniboxSum;
		public double smallboxPrice;
		public int smallboxSum;
		/**
		 * Plain int with default 0; no range is set here, so its allowed values come from whoever
		 * fills the list.
		 */
		public int timeLevel;
		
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
	
	/**
	 * One entry of LockerInfo.appointmentBoxsInfo; its lockerNo is stored separately and is never
	 * compared with the owning LockerInfo.lockerNo.
	 */
	public static class AppointmentBoxsInfo implements Serializable {
		
		public String boxNo;
		public String lockerNo;
		/**
		 * Boxed, so num and size can be null when absent; unboxing a null, as in int n =
		 * info.getNum(), throws NullPointerException, so test for null first.
		 */
		public Integer num;
		public Integer size;
		/**
		 * Kept as text exactly as set; no parsing or time-zone handling happens here, so comparing
		 * two timeouts needs the caller to parse them.
		 */
		public String timeoutAt;
		public String getBoxNo() {
			return boxNo;
		}
		public String getLockerNo() {
			return lockerNo;
		}
		public Integer getNum() {
			return num;
		}
		public Integer getSize() {
			return size;
		}
		public String getTimeoutAt() {
			return timeoutAt;
		}
		public void setBoxNo(String boxNo) {
			this.boxNo = boxNo;
		}
		public void setLockerNo(String lockerNo) {
			this.lockerNo = lockerNo;
		}
		public void setNum(Integer num) {
			this.num = num;
		}
		public void setSize(Integer size) {
			this.size = size;
		}
		public void setTimeoutAt(String timeoutAt) {
			this.timeoutAt = timeoutAt;
		}
		
	}
	
	/**
	 * Describes one appointment box with identity, position, price and timing data, and is the
	 * element type of LockerInfo.appointmentBoxs. The mix of boxed and primitive fields matters:
	 * boxSum and number read as 0 when unset, while the Integer fields read as null and throw on
	 * unboxing.
	 */
	public static class AppointmentBoxsModel implements Serializable {
		
		public Integer agencyId;
		public String  appointmentAt;
		public Integer boxId;
		public String  boxName;
		public String  boxNo;
		public int boxSum;
		/**
		 * Like firstBoxNo, lockerName, tradeId, tradeName and updatedAt, typed Object, so callers
		 * cast on read and serialization needs a Serializable value.
		 */
		public Object  boxType;
		public String  createdAt;
		public Object  firstBoxNo;
		public Integer id;
		public Integer isLock;		// 是否是加锁快递柜
		public Integer lockerIndex;// 智能柜快递柜在整体快递柜中的序号
		public Object  lockerName;
		public String  lockerNo;
		public Integer lockerSubNo;// 智能柜快递柜在存储智能柜的快递柜中的序号
		public Integer lockerType;
		/**
		 * Nothing here ties it to boxSum or prevents negatives, so any limit on the selected count
		 * lives in calling code.
		 */
		public int     number = 0; // 当前用户选中类型的箱子的数量
		/**
		 * Stored as a double, so a price like 0.1 has no exact binary form; for example 0.1 * 3
		 * evaluates to 0.30000000000000004, so totals need rounding before display.
		 */
		public double  Price;
		public Integer readyType;
		public Integer size;
		public Integer status;
		public String  timeoutAt;
		public Object  tradeId;
		public Object  tradeName;
		public Object  updatedAt;
		
		public Integer getAgencyId() {
			return agencyId;
		}
		public String getAppointmentAt() {
			return appointmentAt;
		}
		public Integer getBoxId() {
			return boxId;
		}
		public String getBoxName() {
			return boxName;
		}
		public String getBoxNo() {
			return boxNo;
		}
		public int getBoxSum() {
			return boxSum;
		}
		public Object getBoxType() {
			return boxType;
		}
		public String getCreatedAt() {
			return createdAt;
		}
		public Object getFirstBoxNo() {
			return firstBoxNo;
		}
		public Integer getId() {
			return id;
		}
		public Integer getIsLock() {
			return isLock;
		}
		public Integer getLockerIndex() {
			return lockerIndex;
		}
		public Object getLockerName() {
			return lockerName;
		}
		public String getLockerNo() {
			return lockerNo;
		}
		public Integer getLockerSubNo() {
			return lockerSubNo;
		}
		public Integer getLockerType() {
			return lockerType;
		}
		public int getNumber() {
			return number;
		}
		/**
		 * Exposes the capital-P field under the lower-case property name price.
		 */
		public double getPrice() {
			return Price;
		}
		public Integer getReadyType() {
			return readyType;
		}
		public Integer getSize() {
			return size;
		}
		public Integer getStatus() {
			return status;
		}
		public String getTimeoutAt() {
			return timeoutAt;
		}
		public Object getTradeId() {
			return tradeId;
		}
		public Object getTradeName() {
			return tradeName;
		}
		public Object getUpdatedAt() {
			return updatedAt;
		}
		public void setAgencyId(Integer agencyId) {
			this.agencyId = agencyId;
		}
		public void setAppointmentAt(String appointmentAt) {
			this.appointmentAt = appointmentAt;
		}
		public void setBoxId(Integer boxId) {
			this.boxId = boxId;
		}
		public void setBoxName(String boxName) {
			this.boxName = boxName;
		}
		public void setBoxNo(String boxNo) {
			this.boxNo = boxNo;
		}
		public void setBoxSum(int boxSum) {
			this.boxSum = boxSum;
		}
		public void setBoxType(Object boxType) {
			this.boxType = boxType;
		}
		public void setCreatedAt(String createdAt) {
			this.createdAt = createdAt;
		}
		public void setFirstBoxNo(Object firstBoxNo) {
			this.firstBoxNo = firstBoxNo;
		}
		public void setId(Integer id) {
			this.id = id;
		}
		public void setIsLock(Integer isLock) {
			this.isLock = isLock;
		}
		public void setLockerIndex(Integer lockerIndex) {
			this.lockerIndex = lockerIndex;
		}
		public void setLockerName(Object lockerName) {
			this.lockerName = lockerName;
		}
		public void setLockerNo(String lockerNo) {
			this.lockerNo = lockerNo;
		}
		public void setLockerSubNo(Integer lockerSubNo) {
			this.lockerSubNo = lockerSubNo;
		}
		public void setLockerType(Integer lockerType) {
			this.lockerType = lockerType;
		}
		public void setNumber(int number) {
			this.number = number;
		}
		/**
		 * The assignment needs no this because Java is case-sensitive: the parameter price does
		 * not shadow the field Price.
		 */
		public void setPrice(double price) {
			Price = price;
		}
		public void setReadyType(Integer readyType) {
			this.readyType = readyType;
		}
		public void setSize(Integer size) {
			this.size = size;
		}
		public void setStatus(Integer status) {
			this.status = status;
		}
		public void setTimeoutAt(String timeoutAt) {
			this.timeoutAt = timeoutAt;
		}
		public void setTradeId(Object tradeId) {
			this.tradeId = tradeId;
		}
		public void setTradeName(Object tradeName) {
			this.tradeName = tradeName;
		}
		/**
		 * Takes Object while setCreatedAt takes a String, so the two timestamps of one box may be
		 * stored in different forms.
		 */
		public void setUpdatedAt(Object updatedAt) {
			this.updatedAt = updatedAt;
		}
		
	}

}
