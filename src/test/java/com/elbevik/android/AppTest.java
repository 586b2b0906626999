package com.elbevik.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.elbevik.android.entity.GameRoleInfo;
import com.elbevik.android.entity.UserInfo;
import com.elbevik.android.ui.LoginActivity;
import com.elbevik.android.utils.JsApi;
import com.elbevik.android.utils.TyHttpUtils;
import com.elbevik.android.widget.LoadingDialog;
import com.elbevik.android.widget.PublicWebview;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.tencent.smtt.sdk.QbSdk;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The getGtoken reply's url with gToken and pfCode appended, then the app tag; the page
     * reaching this URL marks a finished sign-in.
     */
    private static final String GAME = "http://game.example/play?gToken=gt1&pfCode=pf1&app=TY";
    private final MockWebServer portal = new MockWebServer();
    /**
     * This map is concurrent because the dispatcher reads it on the server's thread while tests
     * replace answers mid-run.
     */
    private final Map<String, MockResponse> answers = new ConcurrentHashMap<>();
    private ActivityController<LoginActivity> controller;
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        answer("loginYijie", "{\"ret\":0,\"data\":{\"ty_cid\":\"c1\",\"ty_ctoken\":\"t1\",\"gopenid\":\"g1\"}}");
        answer("getGtoken", "{\"ret\":0,\"data\":{\"url\":\"http://game.example/play\",\"gToken\":\"gt1\",\"pfCode\":\"pf1\"}}");
        // These fields are the arguments SFOnlineHelper.pay should receive, which the payment test
        // checks in its log.
        answer("handleOrder", "{\"unitPrice\":\"600\",\"itemName\":\"gold\",\"count\":\"1\",\"callBackInfo\":\"o1\",\"callBackUrl\":\"http://cb.example\"}");
        answer("updCpUserRole", "{\"ret\":0}");
        portal.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // For example, /x/loginYijie.shtml?a=1 is cut to /x/loginYijie, and the lookup key
                // is loginYijie.
                String path = request.getPath().replaceAll("\\.shtml.*", "");
                return answers.get(path.substring(path.lastIndexOf('/') + 1));
            }
        });
        portal.useHttps(javax.net.ssl.SSLContext.getDefault().getSocketFactory(), false);
        // Address and port are fixed, and the requests the tests take must arrive here.
        portal.start(java.net.InetAddress.getByName("127.0.0.1"), 8062);
    }

    @After
    public void tearDown() throws Exception {
        portal.shutdown();
    }

    private void answer(String call, String body) {
        answers.put(call, new MockResponse().setBody(body));
    }

    private void launch() {
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        activity = controller.get();
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 10 ms real sleep plus 10 ms of looper time, about 5 s, after which
        // the condition must hold.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(done.getAsBoolean());
    }

    private void launchGame() throws InterruptedException {
        launch();
        waitFor(() -> GAME.equals(webView().getUrl()));
    }

    private RecordedRequest take(String call) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            // Requests for other calls are taken and dropped, so take only moves forward through
            // the queue and returns null after about 5 s.
            RecordedRequest request = portal.takeRequest(10, TimeUnit.MILLISECONDS);
            if (request != null && request.getPath().contains(call)) {
                return request;
            }
            // Draining the looper lets replies posted to the main thread start the app's next
            // request.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return null;
    }

    private static boolean logged(String text) {
        // Matches any tag and every log line written so far in the test.
        return ShadowLog.getLogs().stream().anyMatch(item -> item.msg.contains(text));
    }

    private PublicWebview webView() {
        return activity.findViewById(R.id.x5_webView);
    }

    private ShadowWebView page() {
        // PublicWebview wraps a platform WebView, reached through getView, whose shadow records
        // evaluated JavaScript, interfaces and the client.
        return shadowOf((android.webkit.WebView) webView().getView());
    }

    private JsApi jsApi() {
        return (JsApi) page().getJavascriptInterface("JSBridge");
    }

    private View cover() {
        return activity.findViewById(R.id.view_loading);
    }

    private LoadingDialog dialog() {
        return (LoadingDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void appStartReadsManifestAndStartsX5() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof TYApplication);
        // These values show up later in the request forms, e.g. gc=zsqj and tpfCode=yijie-zsqj in
        // loginYijie.
        assertEquals("zsqj", TYApplication.gc);
        assertEquals("yijie-zsqj", TYApplication.tpfCodeAll);
        assertEquals("yijie", TYApplication.tpfCode);
        assertEquals("demo-secret", TYApplication.secretKey);
        assertTrue(QbSdk.getIsInitX5Environment());
    }

    @Test
    public void launchShowsWebViewUnderCoverAndLoadingDialog() {
        assertEquals(LoginActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.elbevik.android").getComponent().getClassName());
        launch();
        assertNotNull(webView());
        // Right after launch, both the cover view and the game_loading dialog are up.
        assertEquals(View.VISIBLE, cover().getVisibility());
        assertTrue(dialog().isShowing());
        assertEquals(activity.getString(R.string.game_loading),
                ((TextView) dialog().findViewById(R.id.title_text)).getText().toString());
    }

    @Test
    public void signInPostsChannelUserAndAsksForGame() throws Exception {
        launch();
        RecordedRequest login = take("loginYijie");
        String form = login.getBody().readUtf8();
        assertTrue(login.getRequestUrl().isHttps());
        assertEquals("POST", login.getMethod());
        // The uin has the guest- prefix that SFOnlineHelper.login gives each new guest.
        assertTrue(form, form.contains("uin=guest-") && form.contains("sess=") && form.contains("gc=zsqj")
                && form.contains("tpfCode=yijie-zsqj") && form.contains("device="));
        // getGtoken must be a GET carrying gopenid, ty_cid and ty_ctoken from the loginYijie reply
        // g1, c1, t1.
        RecordedRequest gtoken = take("getGtoken");
        assertEquals("GET", gtoken.getMethod());
        assertEquals("g1", gtoken.getRequestUrl().queryParameter("gopenid"));
        assertEquals("c1", gtoken.getRequestUrl().queryParameter("ty_cid"));
        assertEquals("t1", gtoken.getRequestUrl().queryParameter("ty_ctoken"));
        assertEquals("g1", UserInfo.instance.getGopenid());
        // Before the page reports a role, setRoleData gets fixed defaults, and each setData JSON
        // uses gopenid as roleName.
        assertTrue(logged("setRoleData 1 淘游 1 1 一"));
        for (String key : new String[]{"enterServer", "createrole", "levelup"}) {
            assertTrue(key, logged("setData " + key + " {") && logged("\"roleName\":\"g1\""));
        }
    }

    @Test
    public void gamePageGetsBridgeAndHidesCoverOnFirstFinish() throws Exception {
        launchGame();
        assertNotNull(jsApi());
        android.webkit.WebView view = (android.webkit.WebView) webView().getView();
        // The page finish is fired by hand on the recorded client with the game URL.
        page().getWebViewClient().onPageFinished(view, GAME);
        // On finish the activity calls the page function JSBridge with the single argument
        // JSBridge through callHandler.
        assertEquals("JSBridge(\"JSBridge\")", page().getLastEvaluatedJavascript());
        // Feeding a result back checks that callHandler's callback reaches the activity's handler
        // and its log.
        page().getLastEvaluatedJavascriptCallback().onReceiveValue("ok");
        assertTrue(logged("JSBridge:call succeed,return value is ok"));
        // The cover is hidden after a delay, which 200 ms of looper time covers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, cover().getVisibility());
        assertFalse(dialog().isShowing());

        // A weixin link is held back from the view and started as an activity with that URL as
        // data, while an http link is not held back.
        assertTrue(page().getWebViewClient().shouldOverrideUrlLoading(view, "weixin://wap/pay?id=1"));
        assertEquals("weixin://wap/pay?id=1", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(page().getWebViewClient().shouldOverrideUrlLoading(view, "http://game.example/next"));
    }

    @Test
    public void roleReportReachesSdkAndPortal() throws Exception {
        launchGame();
        String role = "{\"roleId\":\"42\",\"roleName\":\"Li\",\"roleLevel\":7,\"zoneId\":\"003\",\"zoneName\":\"Z3\"}";
        // The bridge method is called directly, as the page would call it.
        jsApi().getRoleData(role);
        assertEquals("Li", GameRoleInfo.instance.getRoleName());
        // Role fields reach setRoleData in this order: id, name, level, zone id, zone name.
        assertTrue(logged("setRoleData 42 Li 7 003 Z3"));
        for (String key : new String[]{"enterServer", "createrole", "levelup"}) {
            assertTrue(key, logged("setData " + key + " " + role));
        }
        // The role form also carries the signed-in ty_cid c1 and gameCode zsqj.
        String form = take("updCpUserRole").getBody().readUtf8();
        assertTrue(form, form.contains("roleId=42") && form.contains("roleLevel=7") && form.contains("zoneId=003")
                && form.contains("ty_cid=c1") && form.contains("gameCode=zsqj"));
    }

    @Test
    public void paymentAsksPortalThenPaysThroughSdkOnceWithin700ms() throws Exception {
        launchGame();
        jsApi().payByNative("o1", "2026", "c1", "t1", "gold", "600");
        // This second identical call comes at once, inside the 700 ms window, and must start
        // neither a request nor a pay.
        jsApi().payByNative("o1", "2026", "c1", "t1", "gold", "600");
        String form = take("handleOrder").getBody().readUtf8();
        assertTrue(form, form.contains("gameOrderNo=o1") && form.contains("unitPrice=600")
                && form.contains("pscodeEnum=USIOYO") && form.contains("tpfCode=yijie"));
        // SFOnlineHelper.pay always answers onFailed with the callBackInfo, here o1.
        waitFor(() -> logged("onFailed:o1"));
        assertTrue(logged("pay 600 x1 gold o1 http://cb.example"));
        // Three requests means loginYijie, getGtoken and a single handleOrder.
        assertEquals(3, portal.getRequestCount());

        answer("handleOrder", "{\"ret\":1}");
        // Waiting past the 700 ms window lets the next order through.
        Thread.sleep(700);
        jsApi().payByNative("o2", "2026", "c1", "t1", "gold", "600");
        // A reply without pay fields, {"ret":1}, only reaches the success log.
        waitFor(() -> logged("onSuccess: {\"ret\":1}"));
    }

    @Test
    public void hideLoadingFromPageHidesDialogAndCover() throws Exception {
        launchGame();
        jsApi().hideLoading();
        // The looper is drained so any work the call posted to the main thread has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, cover().getVisibility());
        assertFalse(dialog().isShowing());
    }

    @Test
    public void logoutShowsLoadingClearsCacheAndSignsInAgain() throws Exception {
        launchGame();
        jsApi().hideLoading();
        // The logout goes through the listener the app registered with the SDK, as the channel's
        // own screens would send it.
        SFOnlineHelper.loginListener.onLogout("switch");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, cover().getVisibility());
        assertTrue(dialog().isShowing());
        // A logout must clear the page cache before signing in again.
        assertTrue(page().wasClearCacheCalled());
        // This discards the first sign-in's requests up to its getGtoken, so the next loginYijie
        // found is the new sign-in.
        take("getGtoken");
        assertNotNull(take("loginYijie"));
    }

    @Test
    public void firstBackPressToastsAndKeepsTheGame() {
        launch();
        // The first back press is consumed: a toast is shown and the activity stays open.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(activity.getString(R.string.exit_game), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void lifecycleReachesSdk() {
        launch();
        // Every lifecycle step is driven so that each pass-through call writes its exact log line.
        controller.pause().stop().restart().start().resume().pause().stop().destroy();
        for (String call : new String[]{"onPause", "onStop", "onRestart", "onResume", "onDestroy"}) {
            assertTrue(call, ShadowLog.getLogs().stream().anyMatch(item -> item.msg.equals(call)));
        }
    }

    @Test
    public void failedSignInIsLogged() throws Exception {
        // The reply {"ret":1} has no data, so the sign-in handler fails with a JSONException.
        answer("loginYijie", "{\"ret\":1}");
        launch();
        waitFor(() -> logged("Yj登录失败Loginorg.json.JSONException"));
        // The log shows customParams before reason: "cancelled", then "-1".
        SFOnlineHelper.loginListener.onLoginFailed("-1", "cancelled");
        assertTrue(logged("Yj登录失败cancelled-1"));
    }

    @Test
    public void portalFailuresAreLoggedAndAppStaysUp() throws Exception {
        // A status line without a numeric code fails in OkHttp, so onFailure fires and the app's
        // onError sees a null response.
        answers.put("getGtoken", new MockResponse().setStatus("HTTP/1.1 busy"));
        launch();
        waitFor(() -> logged("onError: null"));

        // A 200 reply that is not JSON is logged by GameStringCallBack and passed on as null.
        answer("getGtoken", "<html>busy</html>");
        SFOnlineHelper.loginListener.onLogout("again");
        waitFor(() -> logged("not JSON: <html>busy</html>"));

        answer("getGtoken", "{\"ret\":1}");
        SFOnlineHelper.loginListener.onLogout("again");
        // Six requests means three rounds of loginYijie plus getGtoken, with nothing after a
        // {"ret":1} reply.
        waitFor(() -> portal.getRequestCount() == 6);

        // A 500 reply becomes onError with "HTTP 500: down" built by TyHttpUtils.
        answers.put("loginYijie", new MockResponse().setResponseCode(500).setBody("down"));
        SFOnlineHelper.loginListener.onLogout("again");
        waitFor(() -> logged("Yj登录失败Loginjava.io.IOException: HTTP 500: down"));
        assertFalse(activity.isFinishing());
        // No getGtoken reply ever succeeded, so the page never loaded a URL.
        assertNull(webView().getUrl());
    }

    @Test
    public void rules() throws Exception {
        launch();
        GameRoleInfo role = new GameRoleInfo();
        role.setZoneId("0070");
        // getZId drops leading zeros, e.g. 0070 becomes 70.
        assertEquals("70", activity.getZId(role));
        UserInfo user = new UserInfo();
        user.setBalanceCoin("12345");
        user.setBalanceScore("");
        // A balance of 12345 reads back as 123, and an empty balance stays empty.
        assertEquals("123", user.getBalanceCoin());
        assertEquals("", user.getBalanceScore());
        // The existing query s=1 is kept, the space in gToken is encoded as %20, and the app tag
        // is added last.
        assertEquals("http://g.example/p?s=1&gToken=a%20b&pfCode=p&app=TY", TyHttpUtils.transformUrl(new JSONObject(
                "{\"data\":{\"url\":\"http://g.example/p?s=1\",\"gToken\":\"a b\",\"pfCode\":\"p\"}}")));

        // These calls work on the activity's single loading dialog: accent color, hide, then show
        // with a new title.
        activity.setLoadingTextColor();
        assertEquals(activity.getResources().getColor(R.color.colorAccent),
                ((TextView) dialog().findViewById(R.id.title_text)).getCurrentTextColor());
        activity.hideDialogLoading();
        assertFalse(dialog().isShowing());
        activity.showDialogLoading("again");
        assertTrue(dialog().isShowing());
        assertEquals("again", ((TextView) dialog().findViewById(R.id.title_text)).getText().toString());
    }
}
