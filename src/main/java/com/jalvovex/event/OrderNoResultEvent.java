/*
 * Wraps one orderNo string from the constructor; null is taken unchecked.
 */
package com.jalvovex.event;

public class OrderNoResultEvent {
    public String orderNo;

    public OrderNoResultEvent(String orderNo) {
        this.orderNo = orderNo;
    }
}
