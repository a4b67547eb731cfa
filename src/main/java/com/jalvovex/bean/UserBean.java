/*
 * Flat record of one user account: contact and identity fields, region names with matching codes,
 * and company fields, each with a plain getter and setter. No method validates, formats or links
 * the fields, so a maintainer must keep related values in step, such as province with
 * provinceCode. Several fields are typed Object and hold whatever value was assigned, so readers
 * must check the runtime type before casting. Boxed Integer fields may be null, while the int
 * fields fall back to 0 when unset.
 */
package com.jalvovex.bean;

public class UserBean {
    public String mobile;
    /**
     * Boxed, so it can be null; unboxing a null value into an int throws NullPointerException.
     */
    public Integer agencyId;
    /**
     * Typed Object, like the other Object fields below. The getter returns the stored value
     * unchanged, so callers need an instanceof check or String.valueOf before treating it as text.
     */
    public Object courierName;
    public Object stewardName;
    /**
     * A primitive int, so 0 is returned both when it was set to 0 and when it was never set.
     */
    public int userType;
    public Object openId;
    /**
     * Stored as a plain Object field with nothing around it, so the value is returned exactly as
     * it was assigned.
     */
    public Object token;
    public Object nickName;
    /**
     * Kept as a String; this class never parses it into a date.
     */
    public String birthday;
    /**
     * This URL and idReverseUrl are independent strings; either may be null while the other is
     * set.
     */
    public String idFrontUrl;
    public String idReverseUrl;
    public String name;
    public String identify;
    /**
     * A primitive int defaulting to 0; this class maps the number to no meaning.
     */
    public int gender;
    /**
     * Boxed like agencyId, so it may be null.
     */
    public Integer tradeId;
    public Object avatar;
    /**
     * Stored as given; no method here increments it.
     */
    public int signInCount;
    public Object areaOpen;
    /**
     * Each name field has a code field below; the setters change one field at a time, so updating
     * a region means setting both.
     */
    public String province;
    public String city;
    public String county;
    public String provinceCode;
    public String cityCode;
    public String countyCode;
    public String companyName;
    /**
     * Matches the companyNo field in TipsModel by name only; nothing here links the two.
     */
    public String companyNo;
    public Object userNo;

    public String getMobile() {
        return mobile;
    }

    public Integer getAgencyId() {
        return agencyId;
    }

    public Object getCourierName() {
        return courierName;
    }

    public Object getStewardName() {
        return stewardName;
    }

    public int getUserType() {
        return userType;
    }

    public Object getOpenId() {
        return openId;
    }

    public Object getToken() {
        return token;
    }

    public Object getNickName() {
        return nickName;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getIdFrontUrl() {
        return idFrontUrl;
    }

    public String getIdReverseUrl() {
        return idReverseUrl;
    }

    public String getName() {
        return name;
    }

    public String getIdentify() {
        return identify;
    }

    public int getGender() {
        return gender;
    }

    public Integer getTradeId() {
        return tradeId;
    }

    public Object getAvatar() {
        return avatar;
    }

    public int getSignInCount() {
        return signInCount;
    }

    public Object getAreaOpen() {
        return areaOpen;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public Object getUserNo() {
        return userNo;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAgencyId(Integer agencyId) {
        this.agencyId = agencyId;
    }

    public void setCourierName(Object courierName) {
        this.courierName = courierName;
    }

    public void setStewardName(Object stewardName) {
        this.stewardName = stewardName;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setOpenId(Object openId) {
        this.openId = openId;
    }

    public void setToken(Object token) {
        this.token = token;
    }

    public void setNickName(Object nickName) {
        this.nickName = nickName;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setIdFrontUrl(String idFrontUrl) {
        this.idFrontUrl = idFrontUrl;
    }

    public void setIdReverseUrl(String idReverseUrl) {
        this.idReverseUrl = idReverseUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setTradeId(Integer tradeId) {
        this.tradeId = tradeId;
    }

    public void setAvatar(Object avatar) {
        this.avatar = avatar;
    }

    public void setSignInCount(int signInCount) {
        this.signInCount = signInCount;
    }

    public void setAreaOpen(Object areaOpen) {
        this.areaOpen = areaOpen;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    public void setUserNo(Object userNo) {
        this.userNo = userNo;
    }
}
