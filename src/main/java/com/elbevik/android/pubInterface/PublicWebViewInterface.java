/*
 * Web view abstraction that lets callers load and navigate pages, clear the cache, attach a
 * ViewClient and a JavaScript interface, and invoke named handlers whose string result arrives
 * through OnReturnValue.
 */
package com.elbevik.android.pubInterface;

public interface PublicWebViewInterface {
    public void callHandler(String method, Object[] args, OnReturnValue handler);

    public void clearCache(boolean includeDiskFiles);

    public void setOverScrollMode(int mode);

    public String getUrl();

    public void loadUrl(String url);

    public void setWebViewClient(ViewClient client);

    public void setJavascriptInterface(Object object);

    public boolean canGoBack();

    public void goBack();
}
