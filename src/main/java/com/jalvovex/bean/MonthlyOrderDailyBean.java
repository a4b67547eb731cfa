/*
 * Holds one day's order spending: the date as a string, principal and gift amounts as BigDecimal,
 * the order count and the free-ticket count, all null until set.
 */
package com.jalvovex.bean;

import java.math.BigDecimal;

/**
 * 支出明细实体类
 */
public class MonthlyOrderDailyBean {
    /**
     * 日期
     */
    private String statDate;
    /**
     * 本金金额
     */
    private BigDecimal orderPrincipalAmount;
    /**
     * 赠送金额
     */
    private BigDecimal orderGaveAmount;
    /**
     * 订单数量
     */
    private Integer orderCount;
    /**
     * 订单免费券
     */
    private Integer orderFreeTicket;

    /**
     * Integer rather than int, so a missing count is null and must be checked before unboxing.
     */
    public Integer getOrderCount() {
        return orderCount;
    }

    public Integer getOrderFreeTicket() {
        return orderFreeTicket;
    }

    public BigDecimal getOrderGaveAmount() {
        return orderGaveAmount;
    }

    /**
     * Kept apart from the gift amount; no sum is computed here.
     */
    public BigDecimal getOrderPrincipalAmount() {
        return orderPrincipalAmount;
    }

    /**
     * The date string is stored as given, with no format check or parsing here.
     */
    public String getStatDate() {
        return statDate;
    }

    public void setOrderCount(Integer orderCount) {
        this.orderCount = orderCount;
    }

    public void setOrderFreeTicket(Integer orderFreeTicket) {
        this.orderFreeTicket = orderFreeTicket;
    }

    public void setOrderGaveAmount(BigDecimal orderGaveAmount) {
        this.orderGaveAmount = orderGaveAmount;
    }

    public void setOrderPrincipalAmount(BigDecimal orderPrincipalAmount) {
        this.orderPrincipalAmount = orderPrincipalAmount;
    }

    public void setStatDate(String statDate) {
        this.statDate = statDate;
    }
}
