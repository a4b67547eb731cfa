/*
 * Wraps a list of OrderNewModel entries and a timestamp. The fields are public and have getters
 * only, so they are set by direct assignment.
 */
package com.jalvovex.bean;

import java.io.Serializable;
import java.util.List;

public class OrderModel implements Serializable {
    public List<OrderNewModel> list;
    public long timestamp;

    public List<OrderNewModel> getList() {
        return list;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
