/*
 * Holds a scanType int plus orderNo and mobile strings, defaulting to zero and null.
 */
package com.jalvovex.event;

public class ScanEvent {
    public int scanType;
    public String orderNo;
    public String mobile;
}
