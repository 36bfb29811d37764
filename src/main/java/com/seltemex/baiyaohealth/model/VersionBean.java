/*
 * Holds the pharmacist app's version record as four String fields, each with a getter and setter:
 * version, level, description and address.
 */
package com.seltemex.baiyaohealth.model;

import java.io.Serializable;

/**
 * 药师端版本信息：级别 1 提示一次，2 每次提示，3 强制更新
 */
public class VersionBean implements Serializable {

    private String ysjkVersion;
    /**
     * The level is text, so the 1, 2 and 3 checks must compare strings; a null or any other value
     * matches none of them.
     */
    private String ysjkLevel;
    private String ysjkDescription;
    private String ysjkAddress;

    public String getYsjkVersion() {
        return ysjkVersion;
    }

    public void setYsjkVersion(String ysjkVersion) {
        this.ysjkVersion = ysjkVersion;
    }

    public String getYsjkLevel() {
        return ysjkLevel;
    }

    public void setYsjkLevel(String ysjkLevel) {
        this.ysjkLevel = ysjkLevel;
    }

    public String getYsjkDescription() {
        return ysjkDescription;
    }

    public void setYsjkDescription(String ysjkDescription) {
        this.ysjkDescription = ysjkDescription;
    }

    public String getYsjkAddress() {
        return ysjkAddress;
    }

    public void setYsjkAddress(String ysjkAddress) {
        this.ysjkAddress = ysjkAddress;
    }
}
