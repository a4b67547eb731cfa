package com.jalvovex.bean;

/**
 * One company's sign switch: tableField names the switch sent back to the server, and status 1
 * means it is on.
 */
public class CourierAckConfig {
    public String tableField;
    public String companyName;
    public String logo;
    public int status;

    public String getTableField() {
        return tableField;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getLogo() {
        return logo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
