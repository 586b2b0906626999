// Stand-in for the channel's sign-in and billing SDK, which no registry serves: only what the app calls.
// Signs in a new guest at each login, never takes a payment and has no exit dialog of its own.
package com.snowfish.cn.ganga.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public class SFOnlineHelper {
    private static final String TAG = "SFOnlineHelper";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    // The listener the SDK answers; a logout from the channel's own screens reaches it too.
    public static SFOnlineLoginListener loginListener;

    public static void onCreate(Activity activity, final SFOnlineInitListener listener) {
        Log.i(TAG, "onCreate");
        MAIN.post(() -> listener.onResponse("success", ""));
    }

    public static void setLoginListener(Activity activity, SFOnlineLoginListener listener) {
        loginListener = listener;
    }

    public static void login(Activity activity, final Object customParams) {
        Log.i(TAG, "login " + customParams);
        MAIN.post(() -> {
            String id = UUID.randomUUID().toString();
            loginListener.onLoginSuccess(new SFOnlineUser("guest", activity.getPackageName(), "guest-" + id.substring(0, 8), id), customParams);
        });
    }

    public static void pay(Activity activity, int unitPrice, String itemName, int count, String callBackInfo,
                           String callBackUrl, final SFOnlinePayResultListener listener) {
        Log.i(TAG, "pay " + unitPrice + " x" + count + " " + itemName + " " + callBackInfo + " " + callBackUrl);
        MAIN.post(() -> listener.onFailed(callBackInfo));
    }

    public static void exit(Activity activity, SFOnlineExitListener listener) {
        Log.i(TAG, "exit");
        listener.onNoExiterProvide();
    }

    public static void setRoleData(Activity activity, String roleId, String roleName, String roleLevel, String zoneId,
                                   String zoneName) {
        Log.i(TAG, "setRoleData " + roleId + " " + roleName + " " + roleLevel + " " + zoneId + " " + zoneName);
    }

    public static void setData(Activity activity, String key, String value) {
        Log.i(TAG, "setData " + key + " " + value);
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public static void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
    }

    public static void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }
}
