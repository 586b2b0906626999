/*
 * Abstract base for full-screen activities that sets up the window, shows a loading dialog and
 * forwards each lifecycle callback to TYOnlineHelper. Subclasses supply the layout, view setup and
 * login. onCreate calls these in the order layout, initViews, loading dialog, doLogin, so views
 * exist before login starts and the dialog is already visible while login runs. It also offers an
 * SDK-driven exit with a double-press fallback, message building and zone id cleanup.
 */
package com.elbevik.android.base;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.elbevik.android.R;
import com.elbevik.android.helper.RoleInfo;
import com.elbevik.android.helper.TYOnlineHelper;
import com.elbevik.android.widget.LoadingDialog;
import com.snowfish.cn.ganga.helper.SFOnlineExitListener;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;

public abstract class BaseActivity extends Activity {
    public static final int PRESS_BACK_TIME = 2000;
    private static final String TAG = "TYMicroEnd";
    /**
     * Holds the time of the last back press that showed the exit toast. It starts at 0, so the
     * first press only warns.
     */
    private long lastPressTime;
    private LoadingDialog loadingDialog;

    @LayoutRes
    protected abstract int attachLayoutRes();

    protected abstract void doLogin();

    protected abstract void initViews();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this step comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(attachLayoutRes());
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        initViews();
        initLoading();
        doLogin();
    }

    public void initLoading() {
        this.loadingDialog = new LoadingDialog(this);
        this.loadingDialog.setTitleText(getString(R.string.game_loading));
        this.loadingDialog.show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
        }
        if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
        }
        if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) {
        }
    }

    /**
     * Builds a Message whose data bundle holds resCode and orderId under keys the caller picks, so
     * the receiving handler must read them with the same keys.
     */
    protected Message getMessage(int what, String key_resCode, String key_orderId, String resCode, String orderId) {
        Message msg = new Message();
        msg.what = what;
        Bundle bundle = new Bundle();
        bundle.putString(key_resCode, resCode);
        bundle.putString(key_orderId, orderId);
        msg.setData(bundle);
        return msg;
    }

    /**
     * Asks the SFOnline SDK to exit. If the SDK has no exit flow, it falls back to the
     * double-press check in quitApp. If the SDK reports the exit as confirmed, the activity
     * finishes and the process ends; a false result leaves the app running.
     */
    protected void loginOut() {
        Log.i(TAG, "loginOut");
        SFOnlineHelper.exit(this, new SFOnlineExitListener() {
            @Override
            public void onNoExiterProvide() {
                Log.i(TAG, "onNoExiterProvide");
                BaseActivity.this.quitApp();
            }

            @Override
            public void onSDKExit(boolean bool) {
                Log.i(TAG, "onSDKExit:  bool>>>" + bool);
                if (bool) {
                    BaseActivity.this.finish();
                    System.exit(0);
                }
            }
        });
    }

    public void toastShort(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    // Exits only when back is pressed twice within PRESS_BACK_TIME.
    protected void quitApp() {
        // Example: a press at 10000 ms warns and records the time. A later press at 11500 ms (gap
        // 1500) exits, while one at 12500 ms (gap 2500) warns again.
        if (System.currentTimeMillis() - this.lastPressTime > PRESS_BACK_TIME) {
            Toast.makeText(this, R.string.exit_game, Toast.LENGTH_SHORT).show();
            this.lastPressTime = System.currentTimeMillis();
            return;
        }
        finish();
        System.exit(0);
    }

    public void setLoadingTextColor() {
        if (this.loadingDialog != null) {
            this.loadingDialog.setTextColor();
        }
    }

    /**
     * Creates the dialog if none exists. If the dialog is already showing, the new message is not
     * applied.
     */
    public void showDialogLoading(String msg) {
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog(this);
        }
        if (this.loadingDialog != null && !this.loadingDialog.isShowing()) {
            this.loadingDialog.setTitleText(msg);
            this.loadingDialog.show();
        }
    }

    public void hideDialogLoading() {
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    /**
     * Each lifecycle override calls super first and then hands the same event to TYOnlineHelper.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        TYOnlineHelper.onRestart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        TYOnlineHelper.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TYOnlineHelper.onDestroy(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TYOnlineHelper.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TYOnlineHelper.onPause(this);
    }

    // Zone id with leading zeros removed.
    public String getZId(RoleInfo roleInfo) {
        // For example, "007" becomes "7" and "000" becomes an empty string; a null zone id throws.
        String zId = roleInfo.getZoneId().replaceFirst("^0*", "");
        Log.i(TAG, "getRoleId" + zId + "<<<<<<" + roleInfo.getZoneId());
        return zId;
    }
}
