package com.jalvovex.bean;

/**
 * 备选联系机主：只记一个手机号
 */
public class LocalUser {

    public Long id;
    public String phone;

    public LocalUser(Long id, String phone) {
        this.id = id;
        this.phone = phone;
    }

    /**
     * Leaves id and phone null; greenDAO assigns id on insert.
     */
    public LocalUser() {
    }

    public Long getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
