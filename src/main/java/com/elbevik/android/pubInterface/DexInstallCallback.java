/*
 * Notified when a dex installation starts and when it completes.
 */
package com.elbevik.android.pubInterface;

public interface DexInstallCallback {
    void onInstallComplete();
    void onInstallStart();
}
