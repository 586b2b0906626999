/*
 * Notified when a page starts loading, when it finishes, and for each URL override check.
 */
package com.elbevik.android.pubInterface;

public interface ViewClient {
    public void onPageStarted();

    public void onPageFinished();

    public void shouldOverrideUrlLoading(String url);
}
