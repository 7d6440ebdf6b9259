/*
 * Places a banner along the bottom of the given activity and loads an interstitial that is shown
 * as soon as it reports ready. Every ad callback is only written to the log under the tag
 * AdManager. The banner is added on top of the activity's existing content, so the content view
 * has to be set before this is called.
 */
package com.jalnedex;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdError;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;

/**
 * Banner (at the bottom of the activity) and interstitial ads of the game activity; their answers
 * are logged.
 */
public class AdManager {
    /**
     * Kept as a field, not a local, because the interstitial's own onAdReady callback must reach
     * this ad to show it.
     */
    private VivoInterstitialAd interstitialAd;

    public void initBannerAndInterstitial(Activity activity) {
        VivoBannerAd bannerAd = new VivoBannerAd(activity, "YOUR_BANNER_POS_ID", new IAdListener() {
            @Override
            public void onAdReady() {
                Log.d("AdManager", "banner onAdReady");
            }

            @Override
            public void onAdFailed(AdError error) {
                Log.d("AdManager", "banner onAdFailed:" + error.getErrorMsg());
            }

            @Override
            public void onAdClosed() {
                Log.d("AdManager", "banner onAdClosed");
            }
        });
        // Full width, wrapped height and BOTTOM gravity pin the banner to the foot of the
        // activity, over whatever content is already there.
        activity.addContentView(bannerAd.getAdView(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        interstitialAd = new VivoInterstitialAd(activity, "YOUR_INTERSTITIAL_POS_ID", new IAdListener() {
            @Override
            public void onAdReady() {
                Log.d("AdManager", "interstitial onAdReady");
                // Shows the ad as soon as it is ready. The field is already assigned by then,
                // because load runs only after the constructor has returned.
                interstitialAd.showAd();
            }

            @Override
            public void onAdFailed(AdError error) {
                Log.d("AdManager", "interstitial onAdFailed:" + error.getErrorMsg());
            }

            @Override
            public void onAdClosed() {
                Log.d("AdManager", "interstitial onAdClosed");
            }
        });
        interstitialAd.load();
    }
}
