/*
 * Holds one user record with a name, mobile, address, times count and nameRate value, plus three
 * match-result fields that only setters fill after construction. The reversed mobile is computed
 * from userMobile on each getRePhone call and never stored.
 */
package com.jalvovex.bean;

public class LocalUserNewV2 {

    public String userName;
    public String userMobile;
    public String userAddress;
    /**
     * A nullable Double. Unboxing it before the constructor or setNameRate has supplied a value
     * throws NullPointerException.
     */
    public Double nameRate;
    public Long residentialId;
    public int times;
    public Long id;
    /**
     * Match results kept only in memory; LocalUserNewV2Dao has no column for them.
     */
    public String matchedName;
    /**
     * Null until setAllNames is called, because neither constructor fills it.
     */
    public String allNames;
    /**
     * Primitive int, so it reads 0 until set, which looks the same as a count that was set to 0.
     */
    public int matchedCharCount;

    /**
     * The rePhone argument is accepted but not stored. matchedName, allNames and matchedCharCount
     * are left at null, null and 0.
     */
    public LocalUserNewV2(Long id, Long residentialId, String userName, String userMobile, Double nameRate,
                          String userAddress, String rePhone, int times) {
        this.id = id;
        this.residentialId = residentialId;
        this.userName = userName;
        this.userMobile = userMobile;
        this.nameRate = nameRate;
        this.userAddress = userAddress;
        this.times = times;
    }

    public Long getId() {
        return id;
    }

    public Double getNameRate() {
        return nameRate;
    }

    public String getRePhone() {
        // Reverses userMobile on each call, so "98765" becomes "56789". A null userMobile throws
        // NullPointerException from the StringBuffer constructor.
        return new StringBuffer(userMobile).reverse().toString();
    }

    public Long getResidentialId() {
        return residentialId;
    }

    public int getTimes() {
        return times;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserName() {
        return userName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setNameRate(Double nameRate) {
        this.nameRate = nameRate;
    }

    /**
     * Ignores its argument; what getRePhone returns depends on userMobile alone.
     */
    public void setRePhone(String rePhone) {

    }

    public void setResidentialId(Long residentialId) {
        this.residentialId = residentialId;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMatchedName() {
        return matchedName;
    }

    public void setMatchedName(String matchedName) {
        this.matchedName = matchedName;
    }

    public String getAllNames() {
        return allNames;
    }

    public void setAllNames(String allNames) {
        this.allNames = allNames;
    }

    public int getMatchedCharCount() {
        return matchedCharCount;
    }

    public void setMatchedCharCount(int matchedCharCount) {
        this.matchedCharCount = matchedCharCount;
    }

    public LocalUserNewV2() {
    }
}
