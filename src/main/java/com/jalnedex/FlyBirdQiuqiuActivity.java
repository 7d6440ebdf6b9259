/*
 * Hosts the Cocos2d-x game view as the app's main game screen. onCreate stores the instance in a
 * static field, starts the ad SDK and the helper objects, and registers a broadcast receiver that
 * onDestroy unregisters. Full-screen immersive flags are set when the GL view is created and set
 * again on every start and resume. Analytics pause and resume calls match the activity lifecycle.
 * The back key is swallowed, so toMainHallActivity, which kills the process, is the exit path this
 * file provides.
 */
package com.jalnedex;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.umeng.analytics.game.UMGameAgent;
import com.vivo.mobilead.manager.VivoAdManager;
import com.jalnedex.util.ConnectionChangeReceiver;

import org.flybird.lib.Cocos2dxActivity;
import org.flybird.lib.Cocos2dxGLSurfaceView;

public class FlyBirdQiuqiuActivity extends Cocos2dxActivity {
	
	/**
	 * Set in onCreate so other code can reach the running game screen; nothing here clears it, so
	 * it still points at this instance after onDestroy.
	 */
	public static FlyBirdQiuqiuActivity sharedInstance = null;
	private Cocos2dxGLSurfaceView glSurfaceView;
	private ConnectionChangeReceiver mNetworkStateReceiver;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d("FlyBirdQiuqiuActivity", "onCreate");
		super.onCreate(savedInstanceState);
		sharedInstance = this;

		// 启动广告初始化
		VivoAdManager.getInstance().init(this, "YOUR_VIVO_MEDIA_ID");

		// None of these instances is stored here; whatever they set up happens in their
		// constructors or in the called method.
		new AppHandler(this);
		new PlatformSDK(this);
		new AdManager().initBannerAndInterstitial(this);
		registerConnectionChangeReceiver();
	}

	public void toMainHallActivity()
    {
    	// finish is called first and then the own process is killed, so no code after killProcess
    	// runs and the next launch starts a new process.
    	Log.d("FlyBirdGame", "toMainHallActivity pid:"+android.os.Process.myPid());
		finish();
		android.os.Process.killProcess(android.os.Process.myPid());
    }

	/**
	 * 自定义GlSurfaceView
	 */
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		System.out.println("onCreateViewBegin");
		glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// hideSystemUI reads glSurfaceView, so it has to run after the assignment above; called
		// earlier it would throw a NullPointerException.
		hideSystemUI();
		// Asks for an RGB565 color buffer with no alpha, a 16-bit depth buffer and an 8-bit
		// stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		System.out.println("onCreateViewEnd");
		return glSurfaceView;

	}

	private void hideSystemUI() {
		System.out.println("hideSystemUI");
		// These flags, IMMERSIVE_STICKY among them, exist only from API 19, so older devices keep
		// their system bars.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			glSurfaceView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterConnectionChangeReceiver();
		Log.i("FlyBirdGAME", "onDestroy");
	}

	@Override
	public void onPause() {
		super.onPause();
		UMGameAgent.onPause(this);
		Log.i("FlyBirdGAME", "onPause");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Applied again here and in onStart so the bars are hidden once more when the user comes
		// back to the game.
		hideSystemUI();
		UMGameAgent.onResume(this);
		Log.i("FlyBirdGAME", "onResume");
	}

	@Override
	protected void onStart(){
		super.onStart();
		hideSystemUI();
		Log.i("FlyBirdGAME", "onStart");
	}

	@Override
	protected void onStop(){
		super.onStop();
		Log.i("FlyBirdGAME", "onStop");
	}

	@Override
	public void onRestart() {
		super.onRestart();
		Log.i("FlyBirdGAME", "onRestart");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Returning true consumes back, so it never closes the game screen; every other key goes
		// to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.i("DDZ Activity", "key back");
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	private void registerConnectionChangeReceiver() {
		// The filter also takes screen on and off broadcasts, so this receiver hears more than
		// connectivity changes.
		mNetworkStateReceiver = new ConnectionChangeReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		registerReceiver(mNetworkStateReceiver, filter);
	}
	
	private void unregisterConnectionChangeReceiver() {
		// Skips the unregister when no receiver was created, because unregistering one that was
		// never registered throws IllegalArgumentException.
		if (mNetworkStateReceiver != null){
			unregisterReceiver(mNetworkStateReceiver);
			mNetworkStateReceiver.clearAbortBroadcast();
		}
	}
}
