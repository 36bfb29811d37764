/*
 * Entity that PushMessageBeanDao stores in PUSH_MESSAGE_BEAN, with guid as the row key. The
 * five-argument constructor and the setters are what the DAO uses to rebuild rows. Sets and maps
 * use only guid for identity, so two beans with the same guid but different text count as one
 * message.
 */
package com.seltemex.baiyaohealth.model;

import java.io.Serializable;

/**
 * 推送消息。存进 PUSH_MESSAGE_BEAN 表的消息算已读；两条消息 guid 相同即相等。
 */
public class PushMessageBean implements Serializable {

    /**
     * Primary key of PUSH_MESSAGE_BEAN (column _id).
     */
    private Long guid;
    private String messageUrl;
    private String messageType;
    private String createTime;
    private String messageDetails;

    public PushMessageBean() {
    }

    /**
     * Builds a bean that holds only a key; under equals it matches any bean with the same guid,
     * whatever its other fields hold.
     */
    public PushMessageBean(Long guid) {
        this.guid = guid;
    }

    /**
     * Parameter order matches DAO column order 0 to 4; PushMessageBeanDao.readEntity calls it
     * positionally.
     */
    public PushMessageBean(Long guid, String messageUrl, String messageType, String createTime,
            String messageDetails) {
        this.guid = guid;
        this.messageUrl = messageUrl;
        this.messageType = messageType;
        this.createTime = createTime;
        this.messageDetails = messageDetails;
    }

    public Long getGuid() {
        return guid;
    }

    public void setGuid(Long guid) {
        this.guid = guid;
    }

    public String getMessageUrl() {
        return messageUrl;
    }

    public void setMessageUrl(String messageUrl) {
        this.messageUrl = messageUrl;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getMessageDetails() {
        return messageDetails;
    }

    public void setMessageDetails(String messageDetails) {
        this.messageDetails = messageDetails;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PushMessageBean)) return false;
        PushMessageBean that = (PushMessageBean) o;
        // Null-safe: two beans whose guid is null are equal to each other, and a null guid never
        // equals a set one.
        return guid != null ? guid.equals(that.guid) : that.guid == null;
    }

    @Override
    public int hashCode() {
        // Agrees with equals by hashing only guid; every bean with a null guid hashes to 0.
        return guid != null ? guid.hashCode() : 0;
    }
}
