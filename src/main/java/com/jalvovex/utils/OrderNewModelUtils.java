/*
 * Maps an order's numeric status code to a Chinese display label.
 */
package com.jalvovex.utils;

import com.jalvovex.bean.OrderNewModel;

public class OrderNewModelUtils {
    public static String getOrderStatus(OrderNewModel orderNewModel) {
        String status="";
        // Status 0 is split further, and isLimit == 1 is checked before isTimeout == 1, so an
        // order with both flags set shows "待回收". Codes 1 and 4 share "已完成", and 2 and 5 share
        // "已回收". Codes -1, 3 and any unlisted value give an empty string.
        switch (orderNewModel.getOrderStatus()) {
            case -2:
                status = "问题件";
                break;
            case -1:
                status = "";
                break;
            case 0:
                if (orderNewModel.getIsLimit() == 1) {
                    status = "待回收";
                } else if (orderNewModel.getIsTimeout() == 1) {
                    status = "已超时";
                } else {
                    status = "待取件";
                }
                break;
            case 1:
                status = "已完成";
                break;
            case 2:
                status = "已回收";
                break;
            case 3:
                status = "";
                break;
            case 4:
                status = "已完成";
                break;
            case 5:
                status = "已回收";
                break;
        }
        return status;
    }
}
