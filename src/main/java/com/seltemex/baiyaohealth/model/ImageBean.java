/*
 * Serializable holder of two image addresses, url and netUrl, with plain accessors.
 */
package com.seltemex.baiyaohealth.model;

import java.io.Serializable;

/**
 * 图片
 */
public class ImageBean implements Serializable {

    private String url;
    /**
     * The two addresses are independent; nothing here derives one from the other.
     */
    private String netUrl;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNetUrl() {
        return netUrl;
    }

    public void setNetUrl(String netUrl) {
        this.netUrl = netUrl;
    }
}
