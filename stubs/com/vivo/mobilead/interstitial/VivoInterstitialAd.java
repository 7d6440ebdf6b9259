// Stand-in for the vivo ad SDK's interstitial: there is no ad server here, so load answers
// "no ad" on the main looper and there is never an ad to show.
package com.vivo.mobilead.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.ad.model.AdError;
import com.vivo.mobilead.listener.IAdListener;

public class VivoInterstitialAd {
    private final String posId;
    private final IAdListener listener;

    public VivoInterstitialAd(Activity activity, String posId, IAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed(new AdError(-1, "no ad: " + posId)));
    }

    public void showAd() {
    }
}
