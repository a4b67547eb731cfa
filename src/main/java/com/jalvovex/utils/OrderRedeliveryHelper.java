/*
 * Works out two facts about an order from its operation records: how many redeliveries it had and
 * whether any box-opening record exists. The count uses the order's own reloadSendNum when it is
 * positive. Otherwise it counts records of type 104, 304 or 404 whose status is 1, and
 * getRedeliveryCountText turns that number into display text. needsOpenBoxCheck only delegates to
 * hasOpenRecords, so changing one changes both.
 */
package com.jalvovex.utils;

import com.jalvovex.bean.OrderNewModel;

import java.util.List;

/**
 * 订单重投次数统计与开箱检查判断辅助类
 * <p>
 * 使用的状态码（OperateRecordVos.operateType）：
 * <ul>
 *   <li>104 / 304 / 404 — 计入重投次数（status 为 1 时）</li>
 *   <li>101 / 102 / 104 / 201 / 301 / 302 / 304 / 401 / 402 / 404 — 视为开箱相关记录</li>
 * </ul>
 */
public class OrderRedeliveryHelper {

    /**
     * 获取订单重投次数：优先使用 reloadSendNum，否则统计 status 为 1 的重投操作记录
     *
     * @param order 订单模型
     * @return 重投次数（订单为空时返回 0）
     */
    public static int getRedeliveryCount(OrderNewModel order) {
        if (order == null) return 0;

        // 优先使用主动上报的重投次数
        if(order.getReloadSendNum() > 0)
            return order.getReloadSendNum();

        List<OrderNewModel.operateRecordVos> records = order.getOperateRecordVos();
        if (records == null || records.isEmpty()) return 0;

        int count = 0;
        for (OrderNewModel.operateRecordVos r : records) {
            int type = r.getOperateType();
            // Status is checked only here; hasOpenRecords accepts the same types whatever their
            // status.
            if ((type == 104 || type == 304 || type == 404) && r.getStatus() == 1) {
                count++;
            }
        }
        return count;
    }

    /**
     * 获取格式化的重投次数文本
     *
     * @param order 订单模型
     * @return 格式化的重投次数文本，如 "重投 2 次"、"未重投"
     */
    public static String getRedeliveryCountText(OrderNewModel order) {
        int count = getRedeliveryCount(order);
        // Zero covers a null order, empty records and no matching records alike.
        if (count == 0) return "未重投";
        return "重投 " + count + " 次";
    }

    /**
     * 判断是否有开箱记录
     *
     * @param order 订单模型
     * @return true 表示有开箱相关记录
     */
    public static boolean hasOpenRecords(OrderNewModel order) {
        if (order == null) return false;

        List<OrderNewModel.operateRecordVos> records = order.getOperateRecordVos();
        if (records == null || records.isEmpty()) return false;

        for (OrderNewModel.operateRecordVos r : records) {
            int type = r.getOperateType();
            // The first matching record ends the scan with true. Together the three checks accept
            // exactly the ten types in the class comment, in any status.
            if (type == 101 || type == 102
                        || type == 104 || type == 304 || type == 404) {
                return true;
            }
            if (type == 201) {
                return true;
            }

            if (type == 301 || type == 302
                    || type == 401 || type == 402) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断该订单取件时是否需要弹开箱确认对话框。
     * 逻辑与 hasOpenRecords 相同。
     *
     * @param order 订单模型
     * @return true 表示需要弹出开箱确认对话框
     */
    public static boolean needsOpenBoxCheck(OrderNewModel order) {
        return hasOpenRecords(order);
    }
}
