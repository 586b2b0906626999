// Stand-in for the channel's sign-in and billing SDK, which no registry serves: only what the app calls.
package com.snowfish.cn.ganga.helper;

public interface SFOnlinePayResultListener {
    void onSuccess(String orderId);

    void onFailed(String orderId);

    void onOderNo(String orderId);
}
