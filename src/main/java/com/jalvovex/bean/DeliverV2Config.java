/*
 * Carries delivery settings with built-in defaults: version 1, holdMs 4000 and autoCompleteSec 3
 * apply whenever a value is never set, while precheck stays null unless supplied.
 */
package com.jalvovex.bean;

import java.io.Serializable;

public class DeliverV2Config  implements Serializable{
    private int deliverVersion=1;
    private long holdMs=4000;
    private int autoCompleteSec=3;
    /**
     * Null by default, so readers must handle a missing precheck result.
     */
    private PrecheckModel precheck;

    public int getAutoCompleteSec() {
        return autoCompleteSec;
    }

    public int getDeliverVersion() {
        return deliverVersion;
    }

    public long getHoldMs() {
        return holdMs;
    }

    public PrecheckModel getPrecheck() {
        return precheck;
    }

    public void setAutoCompleteSec(int autoCompleteSec) {
        this.autoCompleteSec = autoCompleteSec;
    }

    public void setDeliverVersion(int deliverVersion) {
        this.deliverVersion = deliverVersion;
    }

    public void setHoldMs(long holdMs) {
        this.holdMs = holdMs;
    }

    public void setPrecheck(PrecheckModel precheck) {
        this.precheck = precheck;
    }
}
