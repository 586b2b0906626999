/*
 * Payment callbacks Helper forwards from the SDK, receiving its order number and order ids.
 */
package com.elbevik.android.helper;

public interface SFPayResultListener {
    public void onOderNo(String code);

    /**
     * 支付成功
     */
    public void onSuccess(String code);

    /**
     * 支付失败
     */
    public void onFailed(String message);

}
