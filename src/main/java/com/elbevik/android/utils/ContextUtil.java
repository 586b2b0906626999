/*
 * Holds, in a static field, the application context taken from whatever context is passed.
 */
package com.elbevik.android.utils;

import android.content.Context;

public class ContextUtil {
    private static Context context;

    public static void init(Context context) {
        ContextUtil.context = context.getApplicationContext();
    }
}
