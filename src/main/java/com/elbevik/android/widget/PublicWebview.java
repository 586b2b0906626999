/*
 * Runs an X5 WebView with JavaScript on and implements PublicWebViewInterface on top of it. It
 * calls page functions by name, exposes one Java object to the page as JSBridge, and forwards page
 * start, finish and URL events to a ViewClient.
 */
package com.elbevik.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.elbevik.android.ProjConstants;
import com.elbevik.android.pubInterface.OnReturnValue;
import com.elbevik.android.pubInterface.PublicWebViewInterface;
import com.elbevik.android.pubInterface.ViewClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONArray;

import java.util.Arrays;

public class PublicWebview extends WebView implements PublicWebViewInterface {
    // 网页通过此名字调用安卓，安卓通过callHandler("JSBridge", ...)调用网页
    private static final String BRIDGE_NAME = "JSBridge";

    public PublicWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void callHandler(String method, Object[] args, final OnReturnValue handler) {
        // The arguments are JSON-encoded as an array and the brackets are cut off, so ["a",1]
        // becomes method("a",1) and no arguments becomes method().
        String json = new JSONArray(Arrays.asList(args)).toString();
        evaluateJavascript(method + "(" + json.substring(1, json.length() - 1) + ")", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                // The page function's return value arrives here as a JSON string.
                handler.onValue(value);
            }
        });
    }

    @Override
    public void setJavascriptInterface(Object object) {
        addJavascriptInterface(object, BRIDGE_NAME);
    }

    @Override
    public void setWebViewClient(final ViewClient client) {
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The base client runs first, then the ViewClient is told.
                super.onPageStarted(view, url, favicon);
                client.onPageStarted();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                client.onPageFinished();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The ViewClient sees every URL, whether or not the view goes on to load it.
                client.shouldOverrideUrlLoading(url);
                return url.startsWith(ProjConstants.WECHAT_SCHEME);
            }
        });
    }
}
