/*
 * Holds a page of recharge records as a list of nested Item entries together with a page count
 * held as a Long.
 */
package com.jalvovex.bean;

import java.math.BigDecimal;
import java.util.List;

public class MonthlyRechargeDetailBean {
    /**
     * Null until set; an empty list and a null list are different states.
     */
    private List<Item> list;
    /**
     * Boxed Long, so unboxing a null value throws NullPointerException.
     */
    private Long pages;

    public List<Item> getList() {
        return list;
    }

    public Long getPages() {
        return pages;
    }

    public void setList(List<Item> list) {
        this.list = list;
    }

    public void setPages(Long pages) {
        this.pages = pages;
    }

    /**
     * One recharge: principal and gift amounts, a free-ticket count, the order number, the pay
     * time as a string and a numeric pay type whose values are not defined here.
     */
    public static class Item {

        /** 本金 */
        private BigDecimal amount;

        /** 赠送金额 */
        private BigDecimal gaveAmount;

        private Integer freeTicket;

        private String orderNo;
        /**
         * Kept as text with no parsing.
         */
        private String payTime;
        private Integer payType;

        public BigDecimal getAmount() {
            return amount;
        }

        public Integer getFreeTicket() {
            return freeTicket;
        }

        public BigDecimal getGaveAmount() {
            return gaveAmount;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getPayTime() {
            return payTime;
        }

        public Integer getPayType() {
            return payType;
        }

        public void setAmount(BigDecimal amount) {
            this.amount = amount;
        }

        public void setFreeTicket(Integer freeTicket) {
            this.freeTicket = freeTicket;
        }

        public void setGaveAmount(BigDecimal gaveAmount) {
            this.gaveAmount = gaveAmount;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public void setPayType(Integer payType) {
            this.payType = payType;
        }
    }
}
