/*
 * Native entry points that receive role JSON, start a native payment with item and price, and hide
 * loading.
 */
package com.elbevik.android.pubInterface;

public interface JsToAndroidInf {
    public void getRoleData(String roleJson);
    public void payByNative(String subject,String date,String cid,String ctoken,String itemName,String unitPriceFeng);
    public void hideLoading();

}
