/*
 * Holds scan state: whether to jump to a special scan page, and a WaybillBean filled from app-wide
 * scan scores and a stored setting.
 */
package com.jalvovex.bean;

import com.jalvovex.HawkKey;
import com.jalvovex.MyApplication;
import com.orhanobut.hawk.Hawk;

public class ScanStatusBean {
    private WaybillBean waybillBean;
    private boolean isJumpToSpecialScanPage=false;

    public WaybillBean getWaybillBean() {
        return waybillBean;
    }

    public boolean isJumpToSpecialScanPage() {
        return isJumpToSpecialScanPage;
    }

    public void saveWaybillInfo() {
        WaybillBean waybillBean = new WaybillBean();
        // Scores are cut to two decimals with floor: 0.8765 becomes floor(87.65)=87, then 0.87;
        // floor rounds down, so -0.123 becomes -0.13.
        waybillBean.setUserPhoneScanScore((float) Math.floor(MyApplication.getInstance().getConfidencePhone() * 100) / 100);
        waybillBean.setBlurThresholdScore(((float) Math.floor(100.0 * MyApplication.getInstance().getBlurThresholdScore()) / 100));
        waybillBean.setSharpnessThresholdScore(((float) Math.floor(100.0 * MyApplication.getInstance().getSharpnessThresholdScore()) / 100));
        // Reads the saved flag, falling back to true when nothing is stored.
        waybillBean.setScanOptimization(Hawk.get(HawkKey.KEY_SCAN_OPTIMIZATION, true));

        // Replaces any earlier waybill bean with the new one.
        setWaybillBean(waybillBean);
    }

    public void setJumpToSpecialScanPage(boolean jumpToSpecialScanPage) {
        isJumpToSpecialScanPage = jumpToSpecialScanPage;
    }

    public void setWaybillBean(WaybillBean waybillBean) {
        this.waybillBean = waybillBean;
    }
}
