// Stand-in for the vivo ad SDK's splash ad: there is no ad server here, so it answers "no ad" on
// the main looper.
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;

public class VivoSplashAd {
    public VivoSplashAd(Activity activity, final SplashAdListener listener, SplashAdParams params) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(new AdError(-1, "no ad: " + params.posId)));
    }
}
