/*
 * Holds one company record as a Serializable bean whose public fields and pass-through accessors
 * read and write the same values without checks.
 */
package com.jalvovex.bean;

import java.io.Serializable;

public class CompanyBean implements Serializable {
    /**
     * The boxed Integer fields id and deleted stay null until set, so reading either into an int
     * unboxes it and throws NullPointerException when it is absent.
     */
    public Integer id;
    public String companyName;
    public String companyNo;
    /**
     * Typed Object, so whatever value is assigned is kept as is, and callers must check or cast
     * its type.
     */
    public Object delAt;
    public Integer deleted;
    public String createdAt;
    public String updatedAt;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    public Object getDelAt() {
        return delAt;
    }

    public void setDelAt(Object delAt) {
        this.delAt = delAt;
    }

    public Integer getDeleted() {
        return deleted;
    }

    public void setDeleted(Integer deleted) {
        this.deleted = deleted;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
