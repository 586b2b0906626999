/*
 * Receives a single string value, such as the result that callHandler returns.
 */
package com.elbevik.android.pubInterface;

public interface OnReturnValue {
    public void onValue(String value);
}
