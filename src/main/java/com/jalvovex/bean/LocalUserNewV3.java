/*
 * Holds one user record with a mobile, address, residential id, id and times count, without a name
 * field or a reversed-mobile accessor.
 */
package com.jalvovex.bean;

public class LocalUserNewV3 {

    public String userMobile;
    public String userAddress;
    public Long residentialId;
    /**
     * Primitive int, so the no-argument constructor leaves it at 0 while the Long and String
     * fields start as null.
     */
    public int times;
    public Long id;


    /**
     * Unlike the LocalUserNew and LocalUserNewV2 constructors, takes no rePhone argument, and
     * every parameter it takes is stored.
     */
    public LocalUserNewV3(Long id, Long residentialId, String userMobile,
                          String userAddress, int times) {
        this.id = id;
        this.residentialId = residentialId;
        this.userMobile = userMobile;
        this.userAddress = userAddress;
        this.times = times;
    }

    public Long getId() {
        return id;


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

    public void setId(Long id) {
        this.id = id;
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

    public LocalUserNewV3() {
    }


}
