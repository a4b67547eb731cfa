/*
 * Wraps one int code set at construction, left public and mutable.
 */
package com.jalvovex.event;

public class MessageEvent {
    public int event;

    public MessageEvent(int event) {
        this.event = event;
    }
}
