package com.jalvovex.bean;

/**
 * One home page banner slide: the image address to show.
 */
public class HomeBanner {
    public String url;

    public String getUrl() {
        return url;
    }
}
