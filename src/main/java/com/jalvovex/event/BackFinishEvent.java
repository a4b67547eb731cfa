/*
 * Holds one public int flag as a payload, zero by default.
 */
package com.jalvovex.event;

public class BackFinishEvent {
    public int flag;
}
