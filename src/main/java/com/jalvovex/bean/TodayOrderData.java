/*
 * Holds two int counters, todaySend and todayPick, with plain getters and setters; both are 0
 * until set.
 */
package com.jalvovex.bean;

public class TodayOrderData {
    public int todaySend;
    public int todayPick;

    public int getTodaySend() {
        return todaySend;
    }

    public int getTodayPick() {
        return todayPick;
    }

    public void setTodaySend(int todaySend) {
        this.todaySend = todaySend;
    }

    public void setTodayPick(int todayPick) {
        this.todayPick = todayPick;
    }
}
