package com.jalvovex.bean;

import java.util.List;

/**
 * One page of the courier's feedback entries with its paging counters.
 */
public class FeedbackListResult {

    /**
     * Null until set; an empty list and a null list are different states.
     */
    public List<FeedbackModel> list;
    public int page;
    public int pages;
    public int total;

    public List<FeedbackModel> getList() {
        return list;
    }
}
