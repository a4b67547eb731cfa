/*
 * Holds the wallet details of one account as a flat set of fields: a sum, an amount, a given
 * amount, a free ticket count, a pay method, a status, a creation time and the courier id. Each
 * field has a plain getter and setter with no checks. Primitive fields default to 0 or 0.0 when
 * unset.
 */
package com.jalvovex.bean;

public class WalletModel {

    /**
     * Stored on its own; no method derives it from amount and gaveAmount.
     */
    public double sumAmount;
    public int id;
    public int freeTicket;
    public String appPayMethod;
    public double amount;
    /**
     * An int code that this class gives no meaning.
     */
    public int status;
    public double gaveAmount;
    /**
     * Kept as text; no date parsing happens here.
     */
    public String createdAt;
    public int courierId;

    public double getSumAmount() {
        return sumAmount;
    }

    public void setSumAmount(double sumAmount) {
        this.sumAmount = sumAmount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFreeTicket() {
        return freeTicket;
    }

    public void setFreeTicket(int freeTicket) {
        this.freeTicket = freeTicket;
    }

    public String getAppPayMethod() {
        return appPayMethod;
    }

    public void setAppPayMethod(String appPayMethod) {
        this.appPayMethod = appPayMethod;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getGaveAmount() {
        return gaveAmount;
    }

    public void setGaveAmount(double gaveAmount) {
        this.gaveAmount = gaveAmount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public int getCourierId() {
        return courierId;
    }

    public void setCourierId(int courierId) {
        this.courierId = courierId;
    }
}
