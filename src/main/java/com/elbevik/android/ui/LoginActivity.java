/*
 * Hosts a web game inside a WebView and drives its login, role reporting and payment through
 * TYOnlineHelper and SFOnlineHelper. Control starts in doLogin: a successful init triggers
 * YJLogin. A login success stores userInfo, fetches the game URL and posts it to mHandler, which
 * loads the page in jumpGameLoadingPage. Page JavaScript then calls back through the
 * JsToAndroidInf methods to hide the loading view, report role data or start a payment. Payment is
 * a two-step chain: getYJPayMsg posts the order to the server, and its reply feeds callYJPay.
 * userInfo and the GameRoleInfo singleton are shared by these steps, so a login success must come
 * before any role report or payment.
 */
package com.elbevik.android.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.Gson;
import com.elbevik.android.GameUrlConstants;
import com.elbevik.android.R;
import com.elbevik.android.TYApplication;
import com.elbevik.android.base.BaseActivity;
import com.elbevik.android.entity.GameRoleInfo;
import com.elbevik.android.entity.UserInfo;
import com.elbevik.android.helper.SFLoginListener;
import com.elbevik.android.helper.SFPayResultListener;
import com.elbevik.android.helper.TYOnlineHelper;
import com.elbevik.android.helper.TYOnlineInitListener;
import com.elbevik.android.pubInterface.JsToAndroidInf;
import com.elbevik.android.pubInterface.OnReturnValue;
import com.elbevik.android.pubInterface.ViewClient;
import com.elbevik.android.utils.GameStringCallBack;
import com.elbevik.android.utils.JsApi;
import com.elbevik.android.utils.TyHttpUtils;
import com.elbevik.android.widget.PublicWebview;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineUser;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements JsToAndroidInf {

    private static final String TAG = "TYMicroEnd";

    private View viewLoading;
    /**
     * Message codes for mHandler. Only GAME_URL_TAG is sent in this class; CLEAR_CACHE re-runs the
     * login, SUCCESS does nothing and ERROR shows a toast.
     */
    public final int GAME_URL_TAG = 1000;
    private final int CLEAR_CACHE = 1001;
    private final int SUCCESS = 1002;
    private final int ERROR = 1003;
    private int YJLoginCount = 0;
    private PublicWebview webView;
    public static final String APP_TAG = "&app=TY";
    private String gameUrl = "";
    private UserInfo userInfo;
    /**
     * Lets onPageFinished act only once per login. A login success sets it to true, and the first
     * finished page load sets it to false.
     */
    private boolean awaitingPageFinish = true;

    @Override
    protected int attachLayoutRes() {
        return R.layout.ty_activity_main;
    }

    @Override
    protected void initViews() {
        webView = findViewById(R.id.x5_webView);
        viewLoading = findViewById(R.id.view_loading);
    }

    @Override
    protected void doLogin() {
        //初始化
        TYOnlineHelper.init(this);

        //游戏启动后在要求登陆之前调用一次
        TYOnlineHelper.onCreate(this, new TYOnlineInitListener() {
            @Override
            public void onResponse(String errorCode, String errorMsg) {
                if ("success".equalsIgnoreCase(errorCode)) {
                    Log.i(TAG, "初始化成功");
                    YJLogin();
                } else {
                    Log.i(TAG, "初始化失败");
                }
            }
        });
    }

    /**
     * Yj登录
     */private void YJLogin() {
        Log.i(TAG, "YJLogin()");
        //调用登录接口
        TYOnlineHelper.login(this, "Login");
        //设置登录监听
        TYOnlineHelper.setLoginListener(this, new SFLoginListener() {
            @Override
            public void onLoginFailed(String message, Object arg) {
                Log.i(TAG, "Yj登录失败" + arg.toString() + message);
            }

            @Override
            public void onLoginSuccess(SFOnlineUser sfOnlineUser, Object object, UserInfo user) {
                Log.i(TAG, "Yj登录成功");
                // Re-arming the flag here means a re-login after logout hides the loading view
                // again once the new page finishes.
                awaitingPageFinish = true;
                String ty_ctoken = user.getTy_ctoken();
                String ty_cid = user.getTy_cid();
                String gopenid = user.getGopenid();
                // Stored for later use: getYJPayMsg and upRoleData read their credentials from
                // this object, not from their own arguments.
                userInfo = user;
                //获取游戏地址
                getGameUrl(ty_cid, ty_ctoken, gopenid);
                //设置默认上报角色
                setDefRole(gopenid);
            }

            @Override
            public void onLogout(Object object) {
                Log.i(TAG, "onLogout success:" + object.toString());
                // Logout is treated as "log in again". The loading UI is shown and the WebView
                // cache cleared, then login is called again. The listener stays registered, so its
                // success path reloads the game URL.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        viewLoading.setVisibility(View.VISIBLE);
                        showDialogLoading(getString(R.string.game_loading));
                        webView.clearCache(true);
                        //重新登录
                        TYOnlineHelper.login(LoginActivity.this, "Login");
                    }
                });
            }
        });
    }

    /**
     * Yj支付
     *
     * @param price        单价
     * @param pName        产品名
     * @param count        数量
     * @param callBackInfo 自定义参数
     * @param address      回调地址
     */
    private void callYJPay(int price, String pName, int count,
                           final String callBackInfo, final String address) {
        // Results are only logged. Nothing is reported back to the page, so any payment state the
        // game shows must come from elsewhere.
        TYOnlineHelper.pay(this, price, pName, count, callBackInfo, address, new SFPayResultListener() {
            @Override
            public void onFailed(String s) {
                Log.e(TAG, "onFailed:" + s);
            }

            @Override
            public void onOderNo(String s) {
                Log.i(TAG, "onOderNo: " + s);
            }

            @Override
            public void onSuccess(String s) {
                Log.i(TAG, "onSuccess: " + s);
            }
        });
    }

    /**
     * 获取游戏地址
     *
     * @param cId    cid
     * @param cToken ctoken
     * @param openId gameOpenId
     */
    private void getGameUrl(String cId, String cToken, String openId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("gc", TYApplication.gc);
        params.put("ty_cid", cId);
        params.put("ty_ctoken", cToken);
        params.put("gopenid", openId);
        // GET request carrying the game code and the three login credentials.
        TyHttpUtils.get(GameUrlConstants.GET_GAME_URL, params, new GameStringCallBack() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Log.i(TAG, "onError: " + response + e);
            }

            @Override
            public void onSuccess(Call call, JSONObject jsonObject, String response) {
                // A reply without a "data" key is ignored, so the game never loads and the loading
                // view stays up.
                if (jsonObject != null && jsonObject.has("data")) {
                    Log.i(TAG, jsonObject.toString());
                    String gameUrl = TyHttpUtils.transformUrl(jsonObject);
                    // The URL is handed to mHandler rather than loaded inside the HTTP callback,
                    // so the WebView work runs on the handler's thread. The "NewGameUrl" key must
                    // match the one read in handleMessage.
                    mHandler.sendMessage(getMessage(GAME_URL_TAG, "NewGameUrl", "", gameUrl, ""));
                }
            }
        });
    }

    /**
     * 获取支付参数
     *
     * @param subject       外单号
     * @param date          时间
     * @param cid           cid
     * @param ctoken        ctoken
     * @param itemName      商品名
     * @param unitPriceFeng 单价：分
     */private void getYJPayMsg(String subject, String date, String cid, String ctoken, String itemName, String unitPriceFeng) {
        // Recording the time before the request is what payByNative's 700 ms check measures
        // against. Example: payLastPressTime 12345678 ms is sent as time 12345 (whole seconds).
        payLastPressTime = System.currentTimeMillis();
        long time = payLastPressTime / 1000;
        HashMap<String, String> params = new HashMap<>();
        params.put("tpfCode", TYApplication.tpfCode);
        params.put("pscodeEnum", "USIOYO");
        params.put("gc", TYApplication.gc);
        // Credentials come from the stored userInfo, so this requires a completed login.
        params.put("ty_ctoken", userInfo.getTy_ctoken());
        params.put("ty_cid", userInfo.getTy_cid());
        params.put("gopenid", userInfo.getGopenid());
        params.put("gameOrderNo", subject);
        params.put("time", String.valueOf(time));
        params.put("unitPrice", unitPriceFeng);
        params.put("itemName", itemName);
        params.put("count", "1");
        params.put("ty_payDiscount", "0");

        TyHttpUtils.post(GameUrlConstants.GET_YJ_ORDER_MSG, params, new GameStringCallBack() {
            @Override
            public void onSuccess(Call call, JSONObject jsonObject, String response) {
                Log.i(TAG, "onSuccess: " + response);
                // Only a reply containing unitPrice starts a payment. unitPrice and count must
                // hold decimal integers for parseInt, and the server's values replace the ones the
                // page sent.
                if (jsonObject != null && jsonObject.has("unitPrice")) {
                    String unitPrice = jsonObject.optString("unitPrice");
                    String itemName = jsonObject.optString("itemName");
                    String callBackUrl = jsonObject.optString("callBackUrl");
                    String callBackInfo = jsonObject.optString("callBackInfo");
                    String count = jsonObject.optString("count");
                    Log.i(TAG, "onSuccess: " + jsonObject);
                    //调用Yj支付
                    callYJPay(Integer.parseInt(unitPrice), itemName, Integer.parseInt(count), callBackInfo, callBackUrl);
                }
            }
        });
    }

    /**
     * JS传参到安卓
     */
    @Override
    public void getRoleData(final String roleJson) {
        Log.i(TAG, "getRoleData:" + roleJson);
        // The role fields come from the GameRoleInfo singleton, not from roleJson. roleJson is
        // passed unchanged as the payload of all three events.
        SFOnlineHelper.setRoleData(this, GameRoleInfo.instance.getRoleId(), GameRoleInfo.instance.getRoleName(),
                GameRoleInfo.instance.getRoleLevel() + "", GameRoleInfo.instance.getZoneId(),
                GameRoleInfo.getInstance().getZoneName());
        SFOnlineHelper.setData(this, "enterServer", roleJson);
        SFOnlineHelper.setData(this, "createrole", roleJson);
        SFOnlineHelper.setData(this, "levelup", roleJson);
        upRoleData();
    }

    @Override
    public void hideLoading() {
        Log.i(TAG, "hideLoadingView:");
        // JavaScript callbacks may arrive off the UI thread, so the view changes are posted to it.
        // The visibility check makes repeated calls harmless.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideDialogLoading();
                if (viewLoading != null && viewLoading.getVisibility() == View.VISIBLE) {
                    viewLoading.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void payByNative(String subject, String date, String cid, String ctoken,
                            String itemName, String unitPriceFeng) {
        Log.i(TAG, "调用pay" + ctoken + subject + date + cid + itemName + unitPriceFeng);
        // Throttles repeated taps. The first call always goes through. After that, a call proceeds
        // only if at least 700 ms have passed since the last request actually sent. Example: sent
        // at 0, a tap at 500 is dropped, a tap at 800 is sent. Dropped taps don't move the window.
        if (isPayFirst) {
            isPayFirst = false;
            getYJPayMsg(subject, date, cid, ctoken, itemName, unitPriceFeng);
            return;
        }
        if (System.currentTimeMillis() - payLastPressTime >= 700) {
            getYJPayMsg(subject, date, cid, ctoken, itemName, unitPriceFeng);
        }

    }

    /**
     * 监听Back键按下事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i(TAG, "onKeyDown");
        // Back is consumed and routed to loginOut, so the default back handling never runs on this
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 在主页面点击返回,直接退出登陆
            loginOut();
            return true;
        } else {
            Log.i(TAG, "return super.onKeyDown(keyCode, event); ");
            return super.onKeyDown(keyCode, event);
        }
    }

    // 防止重复调用支付
    private long payLastPressTime;
    /**
     * True until the first payment, so the first call skips the time check while payLastPressTime
     * is still 0.
     */
    private boolean isPayFirst = true;

    /**
     * 加载游戏页面
     *
     * @param mUrl 游戏地址
     */
    private void jumpGameLoadingPage(String mUrl) {
        Log.i(TAG, "jumpGameLoadingPage:" + mUrl + awaitingPageFinish);
        // A new JsApi is bound to this activity on every load, so page calls reach the
        // JsToAndroidInf methods here.
        JsApi jsApi = new JsApi();
        // 设置JAVA和JS的交互接口
        jsApi.setJsInterface(LoginActivity.this);
        // 执行加载
        webView.loadUrl(mUrl);
        webView.setJavascriptInterface(jsApi);
        webView.setWebViewClient(new ViewClient() {
            @Override
            public void onPageStarted() {
            }

            @Override
            public void onPageFinished() {
                // 防止多次回调
                if (awaitingPageFinish) {
                    // The 200 ms delay gives the page a moment to render before the loading view
                    // is removed.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                        }
                    }, 200);
                    // Calls the page's JSBridge handler. The returned value is only logged.
                    webView.callHandler("JSBridge", new Object[]{"JSBridge"}, new OnReturnValue() {
                        @Override
                        public void onValue(String value) {
                            Log.i(TAG, "JSBridge:call succeed,return value is " + value);
                        }
                    });

                    awaitingPageFinish = false;
                }
            }

            @Override
            public void shouldOverrideUrlLoading(String url) {
                // URLs containing this scheme are opened by an external app through ACTION_VIEW.
                // If no app handles it, startActivity throws and the error is caught and printed.
                // All other URLs get no special handling in this method.
                if (url.contains("weixin://")){
                    try{
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    private void setDefRole(String gopenid) {
        // Fills the singleton with placeholder values right after login, so role events carry
        // something before the page reports a real role.
        GameRoleInfo roleInfo = GameRoleInfo.getInstance();
        roleInfo.setRoleName(gopenid);
        roleInfo.setZoneName("淘游");
        Gson gson = new Gson();
        String data = gson.toJson(roleInfo);
        Log.i(TAG, "setDefRole: " + data);
        // The role data sent here is fixed literals, while the event payloads are the serialized
        // singleton built above.
        SFOnlineHelper.setRoleData(LoginActivity.this, "1", "淘游", "1", "1", "一");
        SFOnlineHelper.setData(LoginActivity.this, "enterServer", data);
        SFOnlineHelper.setData(LoginActivity.this, "createrole", data);
        SFOnlineHelper.setData(LoginActivity.this, "levelup", data);
    }

    /**
     * 上报角色信息
     */private void upRoleData() {
        HashMap<String, String> params = new HashMap<>();
        // Like getYJPayMsg, this depends on userInfo from a prior login success. Numeric role
        // fields are turned into strings with String.valueOf.
        params.put("ty_ctoken", userInfo.getTy_ctoken());
        params.put("ty_cid", userInfo.getTy_cid());
        params.put("gameCode", TYApplication.gc);
        params.put("ty_cscope", TYApplication.tpfCode);
        params.put("roleId", String.valueOf(GameRoleInfo.instance.getRoleId()));
        params.put("roleName", GameRoleInfo.instance.getRoleName());
        params.put("roleLevel", String.valueOf(GameRoleInfo.instance.getRoleLevel()));
        params.put("zoneId", String.valueOf(GameRoleInfo.instance.getZoneId()));
        params.put("zoneName", GameRoleInfo.instance.getZoneName());
        params.put("balance", String.valueOf(GameRoleInfo.instance.getBalance()));
        params.put("vip", String.valueOf(GameRoleInfo.instance.getVip()));
        params.put("partyName", GameRoleInfo.instance.getPartyName());
        // Unlike the payment request, time here is in milliseconds, e.g. 12345678 rather than
        // 12345.
        params.put("time", System.currentTimeMillis()+"");

        Log.i(TAG, "upRoleData: " + params);
        TyHttpUtils.post(GameUrlConstants.UP_ROLE_DATA, params, new GameStringCallBack() {
            @Override
            public void onSuccess(Call call, JSONObject jsonObject, String response) {
                Log.i(TAG, "upRoleData==onSuccess: " + response);
            }
        });
    }

    /**
     * Routes messages by their what code; unknown codes fall through the switch with no effect.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bun;
            switch (msg.what) {
                case GAME_URL_TAG:
                    bun = msg.getData();
                    // Kept in the gameUrl field as well as being loaded, so the last URL received
                    // stays available.
                    gameUrl = bun.getString("NewGameUrl");
                    jumpGameLoadingPage(gameUrl);

                    break;
                case CLEAR_CACHE:
                    // Clearing and re-login go through YJLogin, which registers a fresh login
                    // listener each time.
                    YJLogin();
                    break;
                case SUCCESS:
                    break;
                case ERROR:
                    bun = msg.getData();
                    // The bundle must carry the text under "msg", which is what is shown in the
                    // toast.
                    String errorMsg = bun.getString("msg");
                    toastShort(errorMsg);
                    break;
            }
        }
    };

}
