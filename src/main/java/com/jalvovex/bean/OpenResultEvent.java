/*
 * Carries whether an open succeeded, together with an order id. Both are set by the only
 * constructor and can later be changed through setters.
 */
package com.jalvovex.bean;

public class OpenResultEvent {

    public boolean isOpen;
    /**
     * A Long, so it may be null; unboxing it then throws.
     */
    public Long orderId;

    public OpenResultEvent(boolean isOpen, Long orderId) {
        this.isOpen = isOpen;
        this.orderId = orderId;
    }

    public Long getOrderId() {
        return orderId;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }
}
