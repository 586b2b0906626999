/*
 * Sends GET and form POST requests on OkHttp's worker threads and always delivers the outcome on
 * the main thread through a StringCallback. get puts params in the query string and post puts them
 * in a form body. send splits each reply into success or error, and error logs the failure before
 * posting onError. transformUrl turns a getGtoken reply into the game page address.
 */
package com.elbevik.android.utils;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.elbevik.android.TYApplication;
import com.elbevik.android.entity.GameInfo;
import com.elbevik.android.ui.LoginActivity;
import com.google.gson.Gson;
import com.lzy.okhttputils.callback.StringCallback;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TyHttpUtils {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void get(String url, HashMap<String, String> params, StringCallback callback) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        send(new Request.Builder().url(builder.build()).build(), callback);
    }

    public static void post(String url, HashMap<String, String> params, StringCallback callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // A null value is sent as an empty field, so {k=null} posts k=; get has no such check.
            body.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
        }
        send(new Request.Builder().url(url).post(body.build()).build(), callback);
    }

    // 在子线程请求，在主线程回调
    private static void send(Request request, final StringCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                error(call, null, e, callback);
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    // The body is read before the status check so a failed status can carry it,
                    // e.g. a 500 with body down becomes IOException "HTTP 500: down".
                    final String body = response.body().string();
                    if (!response.isSuccessful()) {
                        error(call, response, new IOException("HTTP " + response.code() + ": " + body), callback);
                        // Returning here keeps a failed status from also reaching onSuccess.
                        return;
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(body, call, response);
                        }
                    });
                } catch (IOException e) {
                    // A failure while reading the body goes to onError with the response, unlike
                    // onFailure, which passes null.
                    error(call, response, e, callback);
                }
            }
        });
    }

    private static void error(final Call call, final Response response, final Exception e, final StringCallback callback) {
        // Logging runs on the worker thread, and only the callback is posted to the main thread.
        Log.e(TYApplication.TAG, "request failed: " + call.request().url() + " " + e);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, response, e);
            }
        });
    }

    /**
     * 将getGtoken的返回转为游戏地址
     */
    public static String transformUrl(JSONObject jsonObject) {
        // Gson maps the reply onto GameInfo, so data must hold url, gToken and pfCode.
        GameInfo.DataBean data = new Gson().fromJson(jsonObject.toString(), GameInfo.class).getData();
        return Uri.parse(data.getUrl()).buildUpon()
                .appendQueryParameter("gToken", data.getGToken())
                .appendQueryParameter("pfCode", data.getPfCode())
                .build().toString() + LoginActivity.APP_TAG;
    }
}
