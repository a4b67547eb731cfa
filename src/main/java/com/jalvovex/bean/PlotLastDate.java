/*
 * Holds a plot id with its last date, once as a Long and once as text; the constructors and
 * setters only store values, and nothing keeps lastDate and lastDateStr in agreement.
 */
package com.jalvovex.bean;

/**
 * Descrip:小区末次日期的实体类
 */
public class PlotLastDate {
    public Long plotId;
    public Long lastDate;
    public String lastDateStr;
    public PlotLastDate(Long plotId, Long lastDate, String lastDateStr) {
        this.plotId = plotId;
        this.lastDate = lastDate;
        this.lastDateStr = lastDateStr;
    }
    /**
     * Leaves all three boxed fields null, so each getter returns null until set.
     */
    public PlotLastDate() {
    }
    public Long getLastDate() {
        return this.lastDate;
    }
    public String getLastDateStr() {
        return this.lastDateStr;
    }
    public Long getPlotId() {
        return this.plotId;
    }
    public void setLastDate(Long lastDate) {
        this.lastDate = lastDate;
    }
    public void setLastDateStr(String lastDateStr) {
        this.lastDateStr = lastDateStr;
    }
    public void setPlotId(Long plotId) {
        this.plotId = plotId;
    }


}
