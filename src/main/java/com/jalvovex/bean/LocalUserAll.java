/*
 * Carries two lists of user records, one of MobileAddressVos and one of MobileNameVos. The two
 * types share id, residentialId, times, userAddress and userMobile, and MobileNameVos adds
 * userName. The outer class has getters but no setters, so its lists are filled by writing the
 * public fields directly, while both nested classes have setters too.
 */
package com.jalvovex.bean;

import java.util.ArrayList;

public class LocalUserAll {

    /**
     * Both lists are null until assigned. Each getter returns the field itself, so callers must
     * check for null, and changes made to a returned list change this object.
     */
    public ArrayList<MobileAddressVos> mobileAddressVos;
    public ArrayList<MobileNameVos> mobileNameVos;

    public ArrayList<MobileAddressVos> getMobileAddressVos() {
        return mobileAddressVos;
    }

    public ArrayList<MobileNameVos> getMobileNameVos() {
        return mobileNameVos;
    }

    public static class MobileAddressVos {

        public Long id;

        public Long residentialId;

        /**
         * Primitive int, so a record built without a value gives 0 rather than null. By contrast,
         * id and residentialId are Long and can be null.
         */
        public int times;

        public String userAddress;

        public String userMobile;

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


    }

    /**
     * Has the same fields as MobileAddressVos plus userName, but the two classes are unrelated
     * types. A list of one cannot be assigned to the other's field.
     */
    public static class MobileNameVos {

        public Long id;

        public Long residentialId;

        public int times;

        public String userAddress;

        public String userMobile;

        public String userName;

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

        public String getUserName() {
            return userName;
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

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

}
