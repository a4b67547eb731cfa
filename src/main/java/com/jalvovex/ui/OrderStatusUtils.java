/*
 * Maps an order status code to its display label; codes without a constant, such as 3, get 其它.
 */
package com.jalvovex.ui;

public class OrderStatusUtils {
    public static final Integer ORDER_STATUS_NOT_TAKE = 0;
    public static final Integer ORDER_STATUS_TAKE = 1;
    public static final Integer ORDER_STATUS_RECYCLE = 2;
    public static final Integer ORDER_STATUS_ADMIN_TAKE=4;
    public static final Integer ORDER_STATUS_ADMIN_RECYCLE=5;

    /**
     * Compares with equals against the boxed constants, so it matches by value; a null status
     * throws NullPointerException.
     */
    public String getStatusStr(Integer status) {
       if (status.equals(OrderStatusUtils.ORDER_STATUS_NOT_TAKE)) {
            return "待取件";
        } else if (status.equals(OrderStatusUtils.ORDER_STATUS_TAKE)) {
           return "已取件";
        }else if(status.equals(OrderStatusUtils.ORDER_STATUS_RECYCLE)) {
           return "已回收";
        }else if(status.equals(OrderStatusUtils.ORDER_STATUS_ADMIN_RECYCLE)){
            return "管理员回收";
        }else if(status.equals(OrderStatusUtils.ORDER_STATUS_ADMIN_TAKE)){
            return "管理员取件";
        }else {
           return "其它";
       }
    }
}
