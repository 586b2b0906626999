/*
 * App-side login callbacks that Helper invokes: success carries the server-parsed UserInfo
 * alongside the SDK user, while failure and logout pass the SDK's arg through.
 */
package com.elbevik.android.helper;

import com.elbevik.android.entity.UserInfo;
import com.snowfish.cn.ganga.helper.SFOnlineUser;

public interface SFLoginListener {
    /**
     * 登陆成功
     */
    public void onLoginSuccess(SFOnlineUser sfOnlineUser, Object arg, UserInfo userInfo);

    /**
     * 登陆失败
     * 
     * @param message
     *            错误信息
     */
    public void onLoginFailed(String message, Object arg);

    /**
     * 登出成功
     */
    public void onLogout(Object arg);
}
