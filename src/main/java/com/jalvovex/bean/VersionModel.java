/*
 * Describes one app release: ids and type, a version code and version string, a name, a notice, a
 * download url, and two flags. Every numeric field is a boxed Integer, so any of them may be null.
 */
package com.jalvovex.bean;

public class VersionModel {

    public Integer id;
    public Integer appType;
    public Integer code;
    public String version;
    public String name;
    public String notice;
    public String url;
    /**
     * Boxed, so a test like getIsMust() == 1 unboxes and throws NullPointerException when the
     * value is null; Integer.valueOf(1).equals(getIsMust()) avoids that.
     */
    public Integer isMust;
    /**
     * Boxed and nullable like isMust; this class gives it no meaning.
     */
    public Integer open;

    public Integer getId() {
        return id;
    }

    public Integer getAppType() {
        return appType;
    }

    public Integer getCode() {
        return code;
    }

    public String getVersion() {
        return version;
    }

    public String getName() {
        return name;
    }

    public String getNotice() {
        return notice;
    }

    public String getUrl() {
        return url;
    }

    public Integer getIsMust() {
        return isMust;
    }

    public Integer getOpen() {
        return open;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setAppType(Integer appType) {
        this.appType = appType;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setIsMust(Integer isMust) {
        this.isMust = isMust;
    }

    public void setOpen(Integer open) {
        this.open = open;
    }
}
