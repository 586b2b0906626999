// Stand-in for the channel's sign-in and billing SDK, which no registry serves: only what the app calls.
package com.snowfish.cn.ganga.helper;

public class SFOnlineUser {
    private final String channelId;
    private final String productCode;
    private final String channelUserId;
    private final String token;

    public SFOnlineUser(String channelId, String productCode, String channelUserId, String token) {
        this.channelId = channelId;
        this.productCode = productCode;
        this.channelUserId = channelUserId;
        this.token = token;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getChannelUserId() {
        return channelUserId;
    }

    public String getToken() {
        return token;
    }
}
