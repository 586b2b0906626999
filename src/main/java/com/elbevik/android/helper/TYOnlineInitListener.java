/*
 * Callback that receives a message and a data string in one call.
 */
package com.elbevik.android.helper;

public interface TYOnlineInitListener {
    public void onResponse(String message,String data);
}
