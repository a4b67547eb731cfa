/*
 * Describes the outcome of a delivery request: order and box identifiers, the recipient phone,
 * whether it was a replay, the box open status and how it was opened, remaining box counts and a
 * map of server-side timings.
 */
package com.jalvovex.bean;

import java.io.Serializable;
import java.util.Map;

public class DeliverV2Result implements Serializable {
    private String orderNo;
    private Long orderId;
    /**
     * Boxed types such as this, orderId and waitMs stay null when absent, unlike the primitive
     * fields.
     */
    private Integer boxSize;
    private String boxNo;
    private String userPhone;
    /**
     * False unless set, since a boolean field defaults to false.
     */
    private boolean replay;
    private Integer waitMs;
    /**
     * An int, so an unset status reads 0, which matches OPEN_UNKNOWN below rather than success or
     * failure.
     */
    private int openStatus;
    private String openVia;
    private SizeNumer boxRemain;

    /**
     * String keys map to integer values; the map is null when none is set and the getter returns
     * the held map itself, so changes made through it alter this object.
     */
    private Map<String, Integer> serverPerf;

    public String getBoxNo() {
        return boxNo;
    }

    public SizeNumer getBoxRemain() {
        return boxRemain;
    }

    public Integer getBoxSize() {
        return boxSize;
    }

    public int getOpenStatus() {
        return openStatus;
    }

    public String getOpenVia() {
        return openVia;
    }

    public Long getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public Map<String, Integer> getServerPerf() {
        return serverPerf;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public Integer getWaitMs() {
        return waitMs;
    }

    public boolean isReplay() {
        return replay;
    }

    public void setBoxNo(String boxNo) {
        this.boxNo = boxNo;
    }

    public void setBoxRemain(SizeNumer boxRemain) {
        this.boxRemain = boxRemain;
    }

    public void setBoxSize(Integer boxSize) {
        this.boxSize = boxSize;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    public void setOpenVia(String openVia) {
        this.openVia = openVia;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setReplay(boolean replay) {
        this.replay = replay;
    }

    public void setServerPerf(Map<String, Integer> serverPerf) {
        this.serverPerf = serverPerf;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setWaitMs(Integer waitMs) {
        this.waitMs = waitMs;
    }

    /**
     * 0 未知 1 成功 2 失败
     */
    public static final int OPEN_UNKNOWN = 0;
    public static final int OPEN_SUCCESS = 1;
    public static final int OPEN_FAIL = 2;
}
