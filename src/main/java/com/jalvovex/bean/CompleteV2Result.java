/*
 * Holds the result of a completion request: the order it concerns and a SizeNumer for remaining
 * boxes, both null until set.
 */
package com.jalvovex.bean;

import java.io.Serializable;

public class CompleteV2Result implements Serializable {
    private OrderNewModel order;
    private SizeNumer boxRemain;

    public SizeNumer getBoxRemain() {
        return boxRemain;
    }

    public OrderNewModel getOrder() {
        return order;
    }

    public void setBoxRemain(SizeNumer boxRemain) {
        this.boxRemain = boxRemain;
    }

    public void setOrder(OrderNewModel order) {
        this.order = order;
    }
}
