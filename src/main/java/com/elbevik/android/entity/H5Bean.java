/*
 * Plain holder for three strings, sign, time and mac, set together through the constructor and
 * changeable later.
 */
package com.elbevik.android.entity;

public class H5Bean {
    private String mac;
    private String sign;
    private String time;

    /**
     * The argument order is sign, time, mac, which differs from the field order, so callers must
     * pass values in this order.
     */
    public H5Bean(String sign, String time, String mac) {
        this.sign = sign;
        this.time = time;
        this.mac = mac;
    }

    public String getMac() {
        return this.mac;
    }

    public String getSign() {
        return this.sign;
    }

    public String getTime() {
        return this.time;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
