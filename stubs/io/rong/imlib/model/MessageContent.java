// Stand-in for the RongCloud IM lib message content: the base of every message type, which encodes
// itself to bytes and is decoded by the type's (byte[]) constructor.
package io.rong.imlib.model;

public abstract class MessageContent {

    private UserInfo userInfo;

    public MessageContent() {
    }

    public MessageContent(byte[] data) {
    }

    public abstract byte[] encode();

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
