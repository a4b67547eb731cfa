/*
 * Wraps one int code given at construction, left public and mutable.
 */
package com.jalvovex.event;

/**
 * Description : 订单发生变化
 */
public class OrderEvent {

    public int event;

    public OrderEvent(int event) {
        this.event = event;
    }
}
