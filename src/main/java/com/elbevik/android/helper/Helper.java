/*
 * Bridges the snowfish online SDK's login and payment callbacks to the app's own listeners. A
 * successful SDK login is not passed straight on: quickLogin first posts the channel, product,
 * user, session token and device details to the game's login endpoint. It then parses the reply's
 * data object into the shared UserInfo.instance and reports success or failure to sfLoginListener.
 * Login failure, logout and all three payment results are forwarded unchanged, and the latest
 * order number is also kept in order. The public sfLoginListener and sfPayResultListener must be
 * assigned before the wrappers run, since the wrappers call them without null checks.
 */
package com.elbevik.android.helper;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.elbevik.android.GameUrlConstants;
import com.elbevik.android.TYApplication;
import com.elbevik.android.entity.UserInfo;
import com.elbevik.android.utils.TyHttpUtils;
import com.elbevik.android.utils.Utils;
import com.lzy.okhttputils.callback.StringCallback;
import com.snowfish.cn.ganga.helper.SFOnlineLoginListener;
import com.snowfish.cn.ganga.helper.SFOnlinePayResultListener;
import com.snowfish.cn.ganga.helper.SFOnlineUser;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class Helper {

    //充值参数定义
    public String goodsName;
    public int money;
    //充值订单号
    private String order;
    public RoleInfo info;

    private Activity mContext;
    public Helper(Activity context){
        mContext = context;

        // These fields are declared further down without an initializer, so the assignments made
        // here are not reset when the object is built.
        sfOnlineLoginListener = new SFOnlineLoginListener() {
            @Override
            public void onLoginSuccess(final SFOnlineUser user, Object arg) {
                // Success is held back until the game server has checked the session; quickLogin
                // reports the final outcome to sfLoginListener.
                quickLogin(user,arg);
            }

            @Override
            public void onLoginFailed(String error, Object arg) {
                sfLoginListener.onLoginFailed(error,arg);
            }

            @Override
            public void onLogout(Object arg) {
                sfLoginListener.onLogout(arg);
            }
        };

        sfOnlinePayResultListener = new SFOnlinePayResultListener() {
            @Override
            public void onSuccess(String orderId) {
                sfPayResultListener.onSuccess(orderId);
            }

            @Override
            public void onFailed(String orderId) {
                sfPayResultListener.onFailed(orderId);
            }

            @Override
            public void onOderNo(String orderID) {
                order = orderID;
                sfPayResultListener.onOderNo(orderID);
            }
        };
    }

    public void onDestroy(){

    }

    final String TAG = "Helper";
    public SFPayResultListener sfPayResultListener;
    public SFLoginListener sfLoginListener;
    public SFOnlineLoginListener sfOnlineLoginListener;
    public SFOnlinePayResultListener sfOnlinePayResultListener;

    /**
     * 微端游戏登陆
     */
    public void quickLogin(final SFOnlineUser sfOnlineUser, final Object o) {
        //调用微端验证接口，将登录参数传过去

        //拼装请求参数
        HashMap<String,String> hashMaps=new HashMap<String,String>(); //请求的参数
        hashMaps.put("sdk", sfOnlineUser.getChannelId());
        hashMaps.put("app", sfOnlineUser.getProductCode());
        hashMaps.put("uin", sfOnlineUser.getChannelUserId());
        hashMaps.put("sess",sfOnlineUser.getToken());
        hashMaps.put("gc", TYApplication.gc);

        hashMaps.put("tpfCode",TYApplication.tpfCodeAll);
        hashMaps.put("device", Utils.getModel());
        hashMaps.put("system",Utils.getSystem());
        hashMaps.put("IMEI",Utils.getIdenty(mContext));
        hashMaps.put("mac",Utils.getMacAddress());

        //日志中不输出会话令牌
        HashMap<String,String> logged=new HashMap<String,String>(hashMaps);
        logged.remove("sess");
        Log.i(TYApplication.TAG,logged.toString());

        TyHttpUtils.post(GameUrlConstants.YJLOGIN, hashMaps, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson gson = new Gson();
                try {
                    JSONObject jo = new JSONObject(s);
                    // A reply without a data object throws JSONException, which is caught below
                    // and reported as a login failure.
                    JSONObject data = jo.getJSONObject("data");
                    // The parsed user is stored in the shared static instance before the listener
                    // is told, so the listener can read it either way.
                    UserInfo.instance = gson.fromJson(data.toString(),UserInfo.class);

                    sfLoginListener.onLoginSuccess(sfOnlineUser,o,UserInfo.instance);
                }catch (JSONException e){
                    e.printStackTrace();
                    sfLoginListener.onLoginFailed(e.toString(),o);
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sfLoginListener.onLoginFailed(e.toString(),o);
            }
        });
    }
}
