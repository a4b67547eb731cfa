/*
 * Holds five integer status values with matching getters and setters. The fields are public too,
 * so both paths share one value, and any field never set reads 0.
 */
package com.jalvovex.bean;

public class AckConfig {
    public int jtStatus;
    public int ztoStatus;
    public int  stoStatus;
    public int ytoStatus;
    public int bestStatus;

    public int getBestStatus() {
        return bestStatus;
    }

    public int getJtStatus() {
        return jtStatus;
    }

    public int getStoStatus() {
        return stoStatus;
    }

    public int getYtoStatus() {
        return ytoStatus;
    }

    public int getZtoStatus() {
        return ztoStatus;
    }

    public void setBestStatus(int bestStatus) {
        this.bestStatus = bestStatus;
    }

    public void setJtStatus(int jtStatus) {
        this.jtStatus = jtStatus;
    }

    public void setStoStatus(int stoStatus) {
        this.stoStatus = stoStatus;
    }

    public void setYtoStatus(int ytoStatus) {
        this.ytoStatus = ytoStatus;
    }

    /**
     * Takes an Integer that is unboxed into the int field, so passing null throws
     * NullPointerException.
     */
    public void setZtoStatus(Integer ztoStatus) {
        this.ztoStatus = ztoStatus;
    }
}
