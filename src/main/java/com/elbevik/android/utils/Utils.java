/*
 * Reads device facts as strings: model, OS release, ANDROID_ID and the wlan0 MAC address.
 */
package com.elbevik.android.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.net.NetworkInterface;

public class Utils {

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystem() {
        return Build.VERSION.RELEASE;
    }

    // 自Android 10起应用无法读取IMEI，改用ANDROID_ID
    public static String getIdenty(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getMacAddress() {
        StringBuilder mac = new StringBuilder();
        try {
            // The result is an empty string when wlan0 is missing, has no hardware address, or the
            // lookup throws.
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] address = wlan == null ? null : wlan.getHardwareAddress();
            if (address != null) {
                for (byte b : address) {
                    // Each byte becomes two lowercase hex digits joined by colons, e.g. bytes 0x0A
                    // and 0xFF give 0a:ff.
                    mac.append(mac.length() == 0 ? "" : ":").append(String.format("%02x", b));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mac.toString();
    }
}
