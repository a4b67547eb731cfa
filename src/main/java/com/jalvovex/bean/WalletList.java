/*
 * One page of wallet records: the page number, the page count and a list of WalletModelList
 * entries. The counters are boxed and may be null, and nothing here checks that page lies between
 * 1 and pages. Each nested entry holds one record's order number, amounts, free ticket count,
 * type, pay type, remark and time, with plain accessors.
 */
package com.jalvovex.bean;

import java.util.List;

public class WalletList  {
    public Integer page;
    public Integer pages;

    /**
     * Stores the given reference without copying it, so later changes to the caller's list show
     * through getList.
     */
    public void setList(List<WalletModelList> list) {
        this.list = list;
    }

    public List<WalletModelList> list;

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getPages() {
        return pages;
    }

    public void setPages(Integer pages) {
        this.pages = pages;
    }

    public List<WalletModelList> getList() {
        return list;
    }

    /**
     * One entry in the list above. The primitive fields default to 0 or 0.0 when unset, so an
     * absent amount cannot be told apart from a real 0.
     */
    public static class WalletModelList {
        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String orderNo;

        public double getGaveAmount() {
            return gaveAmount;
        }

        public void setGaveAmount(double gaveAmount) {
            this.gaveAmount = gaveAmount;
        }

        /**
         * Kept separate from amount; no method here adds the two.
         */
        public double gaveAmount;

        public int getFreeTicket() {
            return freeTicket;
        }

        public void setFreeTicket(int freeTicket) {
            this.freeTicket = freeTicket;
        }

        public int freeTicket;

        /**
         * An int code with no meaning given here; getType and setType read and write it unchanged.
         */
        public int type;

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public double amount;
        public String remark;

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public int payType;

        public String getOrderNo() {
            return orderNo;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Stored as a String and never parsed here, so sorting entries by it compares text, not
         * time.
         */
        public String time;
    }
}
