/*
 * Holds a response made of an error number, an error message and a list of DataBean entries, each
 * with amounts, a free ticket count, an id, a creation time and a selection flag. Every accessor
 * simply returns or stores its field, and errno and data are null until set.
 */
package com.jalvovex.bean;

import java.util.List;

public class PriceModel {

    public List<DataBean> data;
    public String errmsg;
    /**
     * Integer, so it is null when unset, and unboxing it for a comparison such as errno == 0 then
     * throws NullPointerException.
     */
    public Integer errno;

    public List<DataBean> getData() {
        return data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public Integer getErrno() {
        return errno;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setErrno(Integer errno) {
        this.errno = errno;
    }

    public static class DataBean {

        public String createdAt;
        public Integer freeTicket;
        /**
         * Amounts are double, so decimal sums can pick up binary rounding error, for example 0.1 +
         * 0.2 gives 0.30000000000000004, and results should be rounded before display.
         */
        public double gaveAmount;
        public Integer id;
        public double rechargeAmount;
        /**
         * Starts false and has no accessor in this class; it is read and written through the
         * public field.
         */
        public boolean isSelect;

        public String getCreatedAt() {
            return createdAt;
        }

        public Integer getFreeTicket() {
            return freeTicket;
        }

        public double getGaveAmount() {
            return gaveAmount;
        }

        public Integer getId() {
            return id;
        }

        public double getRechargeAmount() {
            return rechargeAmount;
        }



        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setFreeTicket(Integer freeTicket) {
            this.freeTicket = freeTicket;
        }

        public void setGaveAmount(double gaveAmount) {
            this.gaveAmount = gaveAmount;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setRechargeAmount(double rechargeAmount) {
            this.rechargeAmount = rechargeAmount;
        }


    }
}
