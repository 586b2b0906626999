/*
 * Methods the web page calls through the JavaScript bridge, each forwarded to the JsToAndroidInf
 * given to setJsInterface. That interface must be set before the page calls in.
 */
package com.elbevik.android.utils;

import android.webkit.JavascriptInterface;

import com.elbevik.android.entity.GameRoleInfo;
import com.elbevik.android.pubInterface.JsToAndroidInf;
import com.google.gson.Gson;

/**
 * 网页调用安卓的接口
 */
public class JsApi {
    private JsToAndroidInf jsInterface;

    public void setJsInterface(JsToAndroidInf jsInterface) {
        this.jsInterface = jsInterface;
    }

    @JavascriptInterface
    public void getRoleData(String roleJson) {
        // The role is parsed into GameRoleInfo.instance before the raw JSON is forwarded, so the
        // receiver can read either.
        GameRoleInfo.instance = new Gson().fromJson(roleJson, GameRoleInfo.class);
        jsInterface.getRoleData(roleJson);
    }

    @JavascriptInterface
    public void payByNative(String subject, String date, String cid, String ctoken, String itemName, String unitPriceFeng) {
        jsInterface.payByNative(subject, date, cid, ctoken, itemName, unitPriceFeng);
    }

    @JavascriptInterface
    public void hideLoading() {
        jsInterface.hideLoading();
    }
}
