// Stand-in for the vivo ad SDK's banner and interstitial callbacks.
package com.vivo.mobilead.listener;

import com.vivo.ad.model.AdError;

public interface IAdListener {
    void onAdReady();

    void onAdFailed(AdError error);

    void onAdClosed();
}
