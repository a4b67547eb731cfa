/*
 * Collects what one scan pass extracted: an order number, a mobile number, a final name, two OCR
 * result references and candidate name and mobile lists. The two reset methods return these to
 * their start values, and the second keeps orderNo so a following pass can reuse it. The lists are
 * created once and cleared rather than replaced, so any code holding nameArr or mobileArr sees
 * them emptied by a reset.
 */
package com.jalvovex.bean;

import com.jalvovex.ocr.OcrResultModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ScanResult implements Serializable {
    public boolean oneStep = false;
    public String orderNo = "";
    public String mobile = "";
    public String finalName = "";
    /**
     * Both start null and are set only from outside; after either reset they are null again.
     */
    public OcrResultModel virtual, receive;

    /**
     * Serialization includes the OcrResultModel references and the lists, so OcrResultModel must
     * be serializable for this object to serialize.
     */
    public boolean last4NumAfterName = false;
    public List<String> nameArr = new ArrayList<>();
    public List<OcrResultModel> mobileArr = new ArrayList<>();

    // 清空上次的全部信息。
    public void resetCommonData() {
        oneStep = false;
        orderNo = "";
        mobile = "";
        finalName = "";
        virtual = null;
        receive = null;

        last4NumAfterName = false;
        nameArr.clear();
        mobileArr.clear();
    }

    // 保留 orderNo，清空其余信息。
    public void simpleResetCommonData() {
        oneStep = false;
        mobile = "";
        finalName = "";
        virtual = null;
        receive = null;

        last4NumAfterName = false;
        nameArr.clear();
        mobileArr.clear();
    }

    @Override
    public String toString() {
        // finalName is not part of this string, so a logged value does not show it.
        return "ScanResult{" +
                "oneStep=" + oneStep +
                ", orderNo='" + orderNo + '\'' +
                ", mobile='" + mobile + '\'' +
                ", virtual=" + virtual +
                ", receive=" + receive +
                ", last4NumAfterName=" + last4NumAfterName +
                ", nameArr=" + nameArr +
                ", mobileArr=" + mobileArr +
                '}';
    }
}
