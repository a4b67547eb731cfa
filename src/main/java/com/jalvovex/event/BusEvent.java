/*
 * Holds two public int event codes, 1 and 2, as constants.
 */
package com.jalvovex.event;

public class BusEvent {

    /**
     * 首页定位请求成功
     */
    public static final int HOME_LOCATION_SUCESS = 1;
    /**
     * 订单状态改变
     */
    public static final int ORDER_CHANGEE = 2;


}
