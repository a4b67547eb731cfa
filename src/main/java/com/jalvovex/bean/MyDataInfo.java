/*
 * Groups an account summary and an order summary into one object, each held in its own static
 * nested bean. Unlike the outer fields, the nested beans keep their fields private. Their values
 * are therefore read and written only through getters and setters.
 */
package com.jalvovex.bean;

public class MyDataInfo {
    /**
     * Both summaries start null, so results of getAccountInfo and getOrderInfo need a null check
     * before use.
     */
    public AccountInfoBean accountInfo;
    public OrderInfoBean orderInfo;

    public AccountInfoBean getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(AccountInfoBean accountInfo) {
        this.accountInfo = accountInfo;
    }

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    public static class AccountInfoBean {
        /**
         * All four amounts are Double wrappers and may be null until set. Unboxing a null, as in
         * double d = getAmount(), throws NullPointerException.
         */
        private Double amount;
        private Integer  freeTicket;
        private Double gaveAmount;
        private Double sumAmount;

        public Double getAmount() {
            return amount;
        }

        public void setAmount(Double amount) {
            this.amount = amount;
        }

        public Integer getFreeTicket() {
            return freeTicket;
        }

        public void setFreeTicket(Integer freeTicket) {
            this.freeTicket = freeTicket;
        }

        public Double getGaveAmount() {
            return gaveAmount;
        }

        public void setGaveAmount(Double gaveAmount) {
            this.gaveAmount = gaveAmount;
        }

        public Double getSumAmount() {
            return sumAmount;
        }

        public void setSumAmount(Double sumAmount) {
            this.sumAmount = sumAmount;
        }
    }

    public static class OrderInfoBean {
        /**
         * The counts are Integer and may be null; no non-negative rule is enforced.
         */
        private Integer awaitRecycle;
        private Integer exception;
        private Integer notFinish;

        public Integer getAwaitRecycle() {
            return awaitRecycle;
        }

        public void setAwaitRecycle(Integer awaitRecycle) {
            this.awaitRecycle = awaitRecycle;
        }

        public Integer getException() {
            return exception;
        }

        public void setException(Integer exception) {
            this.exception = exception;
        }

        public Integer getNotFinish() {
            return notFinish;
        }

        public void setNotFinish(Integer notFinish) {
            this.notFinish = notFinish;
        }
    }
}
