package com.elbevik.android;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elbevik.android.ui.LoginActivity;
import com.elbevik.android.widget.PublicWebview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

// The start (README, Run): Robolectric stands in for the phone and launches the manifest's launcher
// activity against the portal on this machine. Not part of the plain test run.
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void run() throws Exception {
        PublicWebview page = Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.x5_webView);
        for (int i = 0; i < 1000 && page.getUrl() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        System.out.println("Game page loaded: " + page.getUrl());
        assertNotNull(page.getUrl());
    }
}
