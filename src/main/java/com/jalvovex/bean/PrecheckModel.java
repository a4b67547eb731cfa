/*
 * Holds the result of a check made before an action: a pass flag, a code and reason, and two
 * optional integer values named onLine and openResult.
 */
package com.jalvovex.bean;

import java.io.Serializable;

/**
 * 前置检查
 */
public class PrecheckModel  implements Serializable {
    /**
     * Defaults to true, so an object built without this field set counts as passed; code defaults
     * to 0.
     */
    private boolean ok=true;
    private int code;
    private String reason;
    private Integer onLine;
    private Integer openResult;

    public int getCode() {
        return code;
    }

    public Integer getOnLine() {
        return onLine;
    }

    public Integer getOpenResult() {
        return openResult;
    }

    public String getReason() {
        return reason;
    }

    public boolean isOk() {
        return ok;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public void setOnLine(Integer onLine) {
        this.onLine = onLine;
    }

    public void setOpenResult(Integer openResult) {
        this.openResult = openResult;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
