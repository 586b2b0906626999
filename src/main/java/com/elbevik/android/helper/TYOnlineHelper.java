/*
 * Static entry points that pass the game Activity's calls on to SFOnlineHelper. init must run
 * before setLoginListener, pay or onDestroy, since those read the static helper it creates. For
 * login and pay, the caller's listener is stored on helper and helper's own SDK-side listener is
 * what SFOnlineHelper receives. Each later call therefore replaces the stored listener. onCreate
 * and the lifecycle methods pass straight through.
 */
package com.elbevik.android.helper;

import android.app.Activity;

import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineInitListener;

/**
 * 连接Helper与渠道SDK
 */
public class TYOnlineHelper {
    private static Helper helper;

    public static void init(Activity activity) {
        helper = new Helper(activity);
    }

    public static void onCreate(Activity activity, final TYOnlineInitListener listener) {
        // The app listener is wrapped so the SDK's init tag and value reach it unchanged.
        SFOnlineHelper.onCreate(activity, new SFOnlineInitListener() {
            @Override
            public void onResponse(String tag, String value) {
                listener.onResponse(tag, value);
            }
        });
    }

    public static void login(Activity activity, Object customParams) {
        SFOnlineHelper.login(activity, customParams);
    }

    public static void setLoginListener(Activity activity, SFLoginListener listener) {
        helper.sfLoginListener = listener;
        SFOnlineHelper.setLoginListener(activity, helper.sfOnlineLoginListener);
    }

    public static void pay(Activity activity, int unitPrice, String itemName, int count, String callBackInfo,
                           String callBackUrl, SFPayResultListener listener) {
        // Only one pay listener is held, so a second pay before the first answers replaces it.
        helper.sfPayResultListener = listener;
        SFOnlineHelper.pay(activity, unitPrice, itemName, count, callBackInfo, callBackUrl, helper.sfOnlinePayResultListener);
    }

    public static void onPause(Activity activity) {
        SFOnlineHelper.onPause(activity);
    }

    public static void onResume(Activity activity) {
        SFOnlineHelper.onResume(activity);
    }

    public static void onStop(Activity activity) {
        SFOnlineHelper.onStop(activity);
    }

    public static void onRestart(Activity activity) {
        SFOnlineHelper.onRestart(activity);
    }

    public static void onDestroy(Activity activity) {
        SFOnlineHelper.onDestroy(activity);
        // helper is cleaned up only after the SDK has been told of the destroy.
        helper.onDestroy();
    }
}
