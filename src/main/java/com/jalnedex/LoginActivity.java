/*
 * Acts as the launch splash. It checks runtime permissions, keeps asking until the phone and
 * storage permissions are granted, and then calls fetchSplashAD. That call starts the platform
 * login on a background thread and requests the splash ad. Control reaches FlyBirdQiuqiuActivity
 * through toNextActivity in one of three ways: at once when there is no ad, at once when creating
 * the ad fails, or after the ad is dismissed. In the dismissed case the canJump handshake between
 * next, onPause and onResume holds the move back until this activity is back in the foreground.
 */
package com.jalnedex;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;
import com.jalnedex.util.AppData;

import java.util.ArrayList;
import java.util.List;

/**
 * Splash screen: checks permissions, starts the platform login in the background and shows a
 * splash ad before opening FlyBirdQiuqiuActivity.
 */
public class LoginActivity extends Activity implements SplashAdListener {
    /**
     * Set in onCreate so finishActivity can close the splash from elsewhere; it is never cleared.
     */
    public static LoginActivity sharedInstance = null;

    /**
     * Together with onPause and onResume, makes sure the game opens only while this activity is
     * in the foreground.
     */
    public boolean canJump = false;
    /**
     * Request code that onRequestPermissionsResult matches; any value works as long as both places
     * use the same one.
     */
    private static final int REQUEST_PERMISSIONS_CODE = 0x5f;

    /**
     * Does nothing when no LoginActivity has been created yet.
     */
    public static void finishActivity () {
        if(sharedInstance !=null ) {
            sharedInstance.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        sharedInstance = this;
        // Runtime permission requests exist only from API 23; on older versions permissions are
        // granted at install time, so the ad is fetched directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission();
        } else {
            fetchSplashAD(this, "YOUR_SPLASH_POS_ID", this);
        }

    }

    /**
     * Collects which of the three permissions are not yet granted. If none is missing, the ad is
     * fetched at once; otherwise the system dialog asks only for the missing ones and its result
     * arrives in onRequestPermissionsResult.
     */
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        if (!(ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (!(ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!(ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (lackedPermission.size() == 0) {
            fetchSplashAD(this, "YOUR_SPLASH_POS_ID", this);
        } else {
            // 权限对话框
            String[] temp = new String[lackedPermission.size()];
            // toArray fills the array that was sized to the list beforehand.
            lackedPermission.toArray(temp);
            ActivityCompat.requestPermissions(this, temp, REQUEST_PERMISSIONS_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResult) {
        switch (requestCode) {
            case REQUEST_PERMISSIONS_CODE:
                // grantResult is not read; the current grant state is checked again instead, and
                // only phone state and storage are required.
                if (hasNecessaryPMSGranted()) {
                    fetchSplashAD(this, "YOUR_SPLASH_POS_ID", this);
                } else {
                    final Dialog dialog = new Dialog(this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // The dialog can't be cancelled, so tapping text_desc is its only way out, and
                    // that tap asks for the permissions again.
                    dialog.setCancelable(false);
                    //设置内容视图
                    View mView = LayoutInflater.from(this).inflate(R.layout.pms_layout, null);
                    Display display = getWindowManager().getDefaultDisplay();
                    // The dialog is a fifth of the display height, with the multiplication done
                    // first in integer math: a 1920 px display gives 384 px, and 1919 px gives
                    // 383.
                    int height = display.getHeight() * 2 / 10;
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
                    dialog.setContentView(mView, layoutParams);
                    TextView textContent=dialog.findViewById(R.id.text_name);
                    String content = "为了保证您正常，安全的使用"+ AppData.getInstance().getAppName() +
                            "，请允许我们获取您的电话权限，存储空间权限。拒绝授权将无法使用" + AppData.getInstance().getAppName();
                    textContent.setText(content);
                    TextView textView=dialog.findViewById(R.id.text_desc);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.cancel();
                            // Starts the check again, which asks once more for whatever is still
                            // missing and comes back into this callback.
                            checkAndRequestPermission();
                        }
                    });
                    dialog.show();
                }
                break;
        }
    }
    /**
     * Location is not part of this check, so denying only location still lets the splash ad load.
     */
    private boolean hasNecessaryPMSGranted() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Clears canJump so an ad dismissed while this activity is in the background does not
        // start the game; onResume then makes the move.
        canJump = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // A first resume only arms canJump; a later resume after a dismissal moves on to
        // FlyBirdQiuqiuActivity.
        if (canJump) {
            next();
        }
        canJump = true;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home are consumed so the splash can't be left with these keys.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The login thread is started and not waited for. The ad request and the move to the game go
     * ahead whatever the login result, and the login reply is applied whenever it arrives.
     */
    private void fetchSplashAD(Activity activity, String posId, SplashAdListener listener) {
        new Thread() {
            @Override
            public void run() {
                try {
                    PlatformLoginUtil.getInstance().login();
                } catch (Exception e) {
                    Log.e("LOGIN", e.toString());
                }
            }
        }.start();
        try {
            SplashAdParams.Builder builder = new SplashAdParams.Builder(posId);
            builder.setFetchTimeout(3000);
            builder.setAppTitle(AppData.getInstance().getAppName());
            builder.setAppDesc("休闲游戏首选");
            if(Common.LANDSCAPE_FLAG==1){
                builder.setSplashOrientation(2);
            }else{
                builder.setSplashOrientation(1);
            }
            // The ad object is not kept; the SDK reports back through the SplashAdListener
            // callbacks below.
            new VivoSplashAd(activity,listener, builder.build());
        }catch (Exception e){
            Log.e("----------","error",e);
            e.printStackTrace();
            // If building the params or creating the ad throws, the splash is skipped and the game
            // opens directly.
            toNextActivity();
        }
    }


    /**
     * When in the foreground (canJump true), it moves on to the game. When paused, it only sets
     * canJump, so the next onResume finds it true and calls back in here to make the move.
     */
    private void next() {
        if (canJump) {
            toNextActivity();
        } else {
            canJump = true;
        }
    }

    private void toNextActivity() {
        Intent intent = new Intent(LoginActivity.this, FlyBirdQiuqiuActivity.class);
        startActivity(intent);
        // finish takes the splash off the back stack once the game screen is started.
        finish();
    }

    @Override
    public void onADDismissed() {
        Log.d("LoginActivity", "onADDismissed");
        next();
    }

    @Override
    public void onNoAD(AdError error) {
        Log.d("LoginActivity", "onNoAD:"+error.getErrorMsg());
        // With no ad, the move happens at once, without checking canJump.
        toNextActivity();
    }

    @Override
    public void onADPresent() {
        Log.d("LoginActivity", "onADPresent");
    }

    @Override
    public void onADClicked() {
        Log.d("LoginActivity", "onADClicked");
    }
}
