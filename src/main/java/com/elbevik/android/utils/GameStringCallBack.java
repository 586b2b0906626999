/*
 * Parses each successful string reply as JSON, then hands the parsed and raw forms to one abstract
 * onSuccess.
 */
package com.elbevik.android.utils;

import android.util.Log;

import com.elbevik.android.TYApplication;
import com.lzy.okhttputils.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;

public abstract class GameStringCallBack extends StringCallback {

    @Override
    public void onSuccess(String s, Call call, Response response) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(s);
        } catch (JSONException e) {
            // A body that is not JSON is only logged, so subclasses get null and must check
            // jsonObject before use.
            Log.e(TYApplication.TAG, "not JSON: " + s);
        }
        onSuccess(call, jsonObject, s);
    }

    /**
     * @param jsonObject 返回的JSON，不是JSON时为null
     */
    public abstract void onSuccess(Call call, JSONObject jsonObject, String response);
}
