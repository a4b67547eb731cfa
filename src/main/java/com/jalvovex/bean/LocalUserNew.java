/*
 * Holds one user as a name, mobile, residential id and id, and builds a reversed form of the
 * mobile on demand instead of storing it.
 */
package com.jalvovex.bean;

public class LocalUserNew {

    public String userName;
    public String userMobile;
    public Long residentialId;
    public Long id;

    /**
     * The rePhone argument is not stored; getRePhone always computes its value from userMobile.
     */
    public LocalUserNew(Long id, Long residentialId, String userName, String userMobile, String rePhone) {
        this.id = id;
        this.residentialId = residentialId;
        this.userName = userName;
        this.userMobile = userMobile;
    }

    public Long getId() {
        return id;
    }

    public String getRePhone() {
        // Reverses userMobile character by character, so "12345" becomes "54321". A null
        // userMobile makes the StringBuffer constructor throw NullPointerException.
        return new StringBuffer(userMobile).reverse().toString();
    }

    public Long getResidentialId() {
        return residentialId;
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

    /**
     * Discards its argument, so after setRePhone("x") getRePhone still returns the reversed
     * userMobile.
     */
    public void setRePhone(String rePhone) {

    }

    public void setResidentialId(Long residentialId) {
        this.residentialId = residentialId;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Leaves every field null, including userMobile, so getRePhone throws until setUserMobile is
     * called.
     */
    public LocalUserNew() {
    }
}
