package com.elbevik.android.pubInterface;

public interface JsToAndroidInf {
    public void getRoleData(String info);
    public void payByNative(String buyNum,String cardNo,String cardpass,String cardtype,String price,String serverId);
    public void hideLoading();

}
