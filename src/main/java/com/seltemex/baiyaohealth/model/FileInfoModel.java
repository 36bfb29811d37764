/*
 * Serializable result holder that pairs a numeric file id with a network address through plain
 * accessors.
 */
package com.seltemex.baiyaohealth.model;

import java.io.Serializable;

/**
 * 上传文件后返回的文件id和地址
 */
public class FileInfoModel implements Serializable {

    /**
     * Primitive int, so it reads 0, not null, when never set.
     */
    private int fileid;
    private String netUrl;

    public int getFileid() {
        return fileid;
    }

    public void setFileid(int fileid) {
        this.fileid = fileid;
    }

    public String getNetUrl() {
        return netUrl;
    }

    public void setNetUrl(String netUrl) {
        this.netUrl = netUrl;
    }
}
