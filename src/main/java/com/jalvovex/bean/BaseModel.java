package com.jalvovex.bean;

import java.util.List;

/**
 * One page of nearby lockers with its page count.
 */
public class BaseModel {

    /**
     * Null until set; the getter returns this same list, not a copy.
     */
    public List<CabinetMode> list;
    /**
     * An int, so a missing count reads 0.
     */
    public int pages;

    public List<CabinetMode> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }
}
