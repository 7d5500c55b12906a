// Stand-in for RongCloud's MessageContent (io.rong.imlib.model): the body of a message, encoded
// as JSON bytes.
package io.rong.imlib.model;

public abstract class MessageContent {
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public abstract byte[] encode();
}
