/*
 * Holds the scan settings returned for a waybill: a flag string, three float scores and a boolean
 * switch. Nothing here compares a score with either threshold.
 */
package com.jalvovex.bean;

public class WaybillBean {

    public String flag;
    public float userPhoneScanScore;
    /**
     * The getter is isScanOptimization() and the setter is setScanOptimization(), so bean tools
     * see a property named scanOptimization rather than isScanOptimization.
     */
    public boolean isScanOptimization;
    public float blurThresholdScore;
    public float sharpnessThresholdScore;
    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public float getUserPhoneScanScore() {
        return userPhoneScanScore;
    }

    public void setUserPhoneScanScore(float userPhoneScanScore) {
        this.userPhoneScanScore = userPhoneScanScore;
    }

    public boolean isScanOptimization() {
        return isScanOptimization;
    }

    public void setScanOptimization(boolean scanOptimization) {
        isScanOptimization = scanOptimization;
    }

    public float getBlurThresholdScore() {
        return blurThresholdScore;
    }

    public void setBlurThresholdScore(float blurThresholdScore) {
        this.blurThresholdScore = blurThresholdScore;
    }

    public float getSharpnessThresholdScore() {
        return sharpnessThresholdScore;
    }

    public void setSharpnessThresholdScore(float sharpnessThresholdScore) {
        this.sharpnessThresholdScore = sharpnessThresholdScore;
    }

}
