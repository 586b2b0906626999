// Stand-in for the channel's sign-in and billing SDK, which no registry serves: only what the app calls.
package com.snowfish.cn.ganga.helper;

public interface SFOnlineInitListener {
    void onResponse(String tag, String value);
}
