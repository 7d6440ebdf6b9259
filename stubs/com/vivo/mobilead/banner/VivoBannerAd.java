// Stand-in for the vivo ad SDK's banner: an empty view to place; there is no ad server here, so
// it answers "no ad" on the main looper.
package com.vivo.mobilead.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdError;
import com.vivo.mobilead.listener.IAdListener;

public class VivoBannerAd {
    private final View adView;

    public VivoBannerAd(Activity activity, String posId, IAdListener listener) {
        adView = new FrameLayout(activity);
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed(new AdError(-1, "no ad: " + posId)));
    }

    public View getAdView() {
        return adView;
    }
}
