/*
 * Sets up the application when the process starts. It installs multidex, reads three manifest
 * meta-data values into static fields that the rest of the app shares, initialises ContextUtil and
 * starts the X5 web environment through QbSdk. The static fields hold empty strings until onCreate
 * runs, so code that reads them earlier sees empty values.
 */
package com.elbevik.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.elbevik.android.utils.ContextUtil;
import com.snowfish.cn.ganga.helper.SFOnlineApplication;
import com.tencent.smtt.sdk.QbSdk;

public class TYApplication extends SFOnlineApplication {
    public static final String TAG = "TYMicroEnd";
    public static String secretKey = "";
    public static String gc = "";
    public static String tpfCodeAll = "";
    public static String tpfCode = "";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This runs after super so that the base context exists, and it makes classes from
        // secondary dex files loadable before onCreate.
        MultiDex.install(this);
    }

    // Reads a manifest meta-data value of this application.
    public String getMetaData(Context context, String key) {
        PackageManager packageManager;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = context.getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return applicationInfo.metaData.getString(key);
    }

    public String getVersion() {
        // This value is returned when the package lookup throws.
        String version = "0-1";
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        gc = getMetaData(this, "gc");
        tpfCodeAll = getMetaData(this, "tpfCode");
        // Keeps only the part before the first hyphen, so "abc-2" gives "abc". A value without a
        // hyphen is used whole, while tpfCodeAll keeps the full string.
        if (tpfCodeAll.contains("-")) {
            tpfCode = tpfCodeAll.split("-")[0];
        } else {
            tpfCode = tpfCodeAll;
        }
        secretKey = getMetaData(this, "secretKey");
        ContextUtil.init(this);
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean isInit) {
                // The callback only logs whether the web view core finished initialising.
                Log.d(TYApplication.TAG, " onViewInitFinished is " + isInit);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }
}
