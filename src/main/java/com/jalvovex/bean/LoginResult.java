/*
 * Holds the values describing a logged-in user as public mutable fields, each also reachable
 * through a getter and setter that only read or assign it. Number fields use Integer rather than
 * int, so each of them can be null. Several fields are typed Object and carry any value.
 */
package com.jalvovex.bean;

/**
 * Only the implicit no-argument constructor exists, so every field starts null until assigned.
 */
public class LoginResult {

    /**
     * Stored exactly as given; this class checks neither expiry nor format.
     */
    public String token;
    public String mobile;
    /**
     * Like the other Object-typed fields here, this is stored without a type. Readers must check
     * the runtime type before casting.
     */
    public Object courierName;
    /**
     * signInCount, gender and userType are Integer, so their getters may return null. Unboxing
     * such a null into an int, as in int n = getSignInCount(), throws NullPointerException.
     */
    public Integer signInCount;
    public String name;
    public String identify;
    public String companyNo;
    public Integer gender;
    public Object birthday;
    public Object avatar;
    public Object nickName;
    public String openId;
    public Object areaOpen;
    public Integer userType;
    /**
     * idFrontUrl and idReverseUrl are kept as plain Strings; no URL parsing or validation is done
     * here.
     */
    public String idFrontUrl;
    public String idReverseUrl;
    public Object tradeId;
    public Object stewardName;

    public Object getAreaOpen() {
        return areaOpen;
    }

    public Object getAvatar() {
        return avatar;
    }

    public Object getBirthday() {
        return birthday;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public Object getCourierName() {
        return courierName;
    }

    public Integer getGender() {
        return gender;
    }

    public String getIdFrontUrl() {
        return idFrontUrl;
    }

    public String getIdReverseUrl() {
        return idReverseUrl;
    }

    public String getIdentify() {
        return identify;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public Object getNickName() {
        return nickName;
    }

    public String getOpenId() {
        return openId;
    }

    public Integer getSignInCount() {
        return signInCount;
    }

    public Object getStewardName() {
        return stewardName;
    }

    public String getToken() {
        return token;
    }

    public Object getTradeId() {
        return tradeId;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setAreaOpen(Object areaOpen) {
        this.areaOpen = areaOpen;
    }

    public void setAvatar(Object avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(Object birthday) {
        this.birthday = birthday;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    public void setCourierName(Object courierName) {
        this.courierName = courierName;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setIdFrontUrl(String idFrontUrl) {
        this.idFrontUrl = idFrontUrl;
    }

    public void setIdReverseUrl(String idReverseUrl) {
        this.idReverseUrl = idReverseUrl;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(Object nickName) {
        this.nickName = nickName;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setSignInCount(Integer signInCount) {
        this.signInCount = signInCount;
    }

    public void setStewardName(Object stewardName) {
        this.stewardName = stewardName;
    }

    /**
     * Replaces the token in place, so any code holding this same instance sees the new value at
     * once.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public void setTradeId(Object tradeId) {
        this.tradeId = tradeId;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }
}
