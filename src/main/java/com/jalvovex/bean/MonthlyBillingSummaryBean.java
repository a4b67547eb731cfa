/*
 * Holds a monthly billing summary: total, delivery, reserve, rent and SMS/network amounts with
 * their gift portions, order counts, the recharge total and a free-ticket count. Every field is a
 * boxed type, so each is null until set rather than zero, and no totals are computed here.
 */
package com.jalvovex.bean;

import java.math.BigDecimal;

public class MonthlyBillingSummaryBean {

    /**
     * 累计收入总额
     */
    private BigDecimal totalAmount;
    /**
     * 累计赠送金额
     */
    private BigDecimal totalGaveAmount;
    /**
     * 累计订单数
     */
    private Integer totalOrderCount;
    /**
     * 收件总额
     */
    private BigDecimal deliveryAmount;
    /**
     * 收件赠送金额
     */
    private BigDecimal deliveryGaveAmount;
    /**
     * 收件订单数
     */
    private Integer deliveryOrderCount;
    /**
     * 预约总额
     */
    private BigDecimal reserveAmount;
    /**
     * 预约赠送金额
     */
    private BigDecimal reserveGaveAmount;
    /**
     * 预约订单数
     */
    private Integer reserveOrderCount;
    /**
     * 租金总额
     */
    private BigDecimal rentAmount;
    /**
     * 租金赠送金额
     */
    private BigDecimal rentGaveAmount;
    /**
     * 短信网费总额
     */
    private BigDecimal smsNetAmount;
    /**
     * 短信网费赠送金额
     */
    private BigDecimal smsNetGaveAmount;
    /**
     * 充值总额
     */
    private BigDecimal rechargeAmount;
    /**
     * 订单免费券
     */
    private Integer orderFreeTicket;

    /**
     * Money values are BigDecimal; compare them with compareTo rather than equals, because equals
     * also compares scale, so 1.0 and 1.00 are not equal.
     */
    public BigDecimal getDeliveryAmount() {
        return deliveryAmount;
    }

    public BigDecimal getDeliveryGaveAmount() {
        return deliveryGaveAmount;
    }

    /**
     * Counts are Integer; unboxing a null count into an int throws NullPointerException, so check
     * for null first when the count may be missing.
     */
    public Integer getDeliveryOrderCount() {
        return deliveryOrderCount;
    }

    /**
     * Free tickets are a count, not a money amount.
     */
    public Integer getOrderFreeTicket() {
        return orderFreeTicket;
    }

    /**
     * Recharge has a single amount with no gift part in this summary.
     */
    public BigDecimal getRechargeAmount() {
        return rechargeAmount;
    }

    /**
     * Rent and SMS/network charges have amount and gift fields but no order count, unlike delivery
     * and reserve.
     */
    public BigDecimal getRentAmount() {
        return rentAmount;
    }

    public BigDecimal getRentGaveAmount() {
        return rentGaveAmount;
    }

    public BigDecimal getReserveAmount() {
        return reserveAmount;
    }

    public BigDecimal getReserveGaveAmount() {
        return reserveGaveAmount;
    }

    public Integer getReserveOrderCount() {
        return reserveOrderCount;
    }

    public BigDecimal getSmsNetAmount() {
        return smsNetAmount;
    }

    public BigDecimal getSmsNetGaveAmount() {
        return smsNetGaveAmount;
    }

    /**
     * Nothing here ties this to the per-category amounts; it is read exactly as set.
     */
    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public BigDecimal getTotalGaveAmount() {
        return totalGaveAmount;
    }

    /**
     * Null when not set; with no summing done here, it need not equal the delivery plus reserve
     * counts.
     */
    public Integer getTotalOrderCount() {
        return totalOrderCount;
    }

    /**
     * Setters store the given reference without checks, so null and negative values are kept as
     * passed.
     */
    public void setDeliveryAmount(BigDecimal deliveryAmount) {
        this.deliveryAmount = deliveryAmount;
    }

    public void setDeliveryGaveAmount(BigDecimal deliveryGaveAmount) {
        this.deliveryGaveAmount = deliveryGaveAmount;
    }

    public void setDeliveryOrderCount(Integer deliveryOrderCount) {
        this.deliveryOrderCount = deliveryOrderCount;
    }

    public void setOrderFreeTicket(Integer orderFreeTicket) {
        this.orderFreeTicket = orderFreeTicket;
    }

    public void setRechargeAmount(BigDecimal rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public void setRentAmount(BigDecimal rentAmount) {
        this.rentAmount = rentAmount;
    }

    public void setRentGaveAmount(BigDecimal rentGaveAmount) {
        this.rentGaveAmount = rentGaveAmount;
    }

    public void setReserveAmount(BigDecimal reserveAmount) {
        this.reserveAmount = reserveAmount;
    }

    public void setReserveGaveAmount(BigDecimal reserveGaveAmount) {
        this.reserveGaveAmount = reserveGaveAmount;
    }

    public void setReserveOrderCount(Integer reserveOrderCount) {
        this.reserveOrderCount = reserveOrderCount;
    }

    public void setSmsNetAmount(BigDecimal smsNetAmount) {
        this.smsNetAmount = smsNetAmount;
    }

    public void setSmsNetGaveAmount(BigDecimal smsNetGaveAmount) {
        this.smsNetGaveAmount = smsNetGaveAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalGaveAmount(BigDecimal totalGaveAmount) {
        this.totalGaveAmount = totalGaveAmount;
    }

    public void setTotalOrderCount(Integer totalOrderCount) {
        this.totalOrderCount = totalOrderCount;
    }
}
