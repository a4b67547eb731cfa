package com.jalvovex.bean;

import com.jalvovex.httputil.InterceptResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-null field, so each value held here must itself be
 * serializable or writing fails with NotSerializableException.
 */
public class TipsModel implements Serializable {
    public List<String> tips;
    public InterceptResponse intercept;
    public String companyNo;
    public PrivacyBean privacy;
    /**
     * The order number the answer belongs to, and the v2 prepare precheck; both may be null.
     */
    public String orderNo;
    public PrecheckModel precheck;

    public String getOrderNo() {
        return orderNo;
    }

    public PrecheckModel getPrecheck() {
        return precheck;
    }

    public List<String> getTips() {
        return tips;
    }

    public InterceptResponse getIntercept() {
        return intercept;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public PrivacyBean getPrivacy() {
        return privacy;
    }

    public void setTips(List<String> tips) {
        this.tips = tips;
    }

    public void setIntercept(InterceptResponse intercept) {
        this.intercept = intercept;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    public void setPrivacy(PrivacyBean privacy) {
        this.privacy = privacy;
    }

    /**
     * Serializable because TipsModel holds it in a field that is written with the outer object.
     */
    public static class PrivacyBean implements Serializable {
        /**
         * An int field reads 0 when never set, so an unset value looks the same as an explicit 0.
         */
        public int privacyType;
        public String message;
        public String mobile;
        public String lastFour;
        public String topThree;
        public int privacy;

        public int getPrivacyType() {
            return privacyType;
        }

        public String getMessage() {
            return message;
        }

        public String getMobile() {
            return mobile;
        }

        public String getLastFour() {
            return lastFour;
        }

        public String getTopThree() {
            return topThree;
        }

        public int getPrivacy() {
            return privacy;
        }

        public void setPrivacyType(int privacyType) {
            this.privacyType = privacyType;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setLastFour(String lastFour) {
            this.lastFour = lastFour;
        }

        public void setTopThree(String topThree) {
            this.topThree = topThree;
        }

        public void setPrivacy(int privacy) {
            this.privacy = privacy;
        }
    }
}
