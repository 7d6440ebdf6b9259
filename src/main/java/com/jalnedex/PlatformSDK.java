package com.jalnedex;

import android.app.Activity;
import android.util.Log;

import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

/**
 * Signs the player in to the channel platform (vivo union) for the game activity; the answer is
 * only logged.
 */
public class PlatformSDK {

    public PlatformSDK(Activity activity) {
        // Neither callback changes any state, so success and cancel alike are only logged.
        VivoUnionSDK.login(activity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String userName, String openId, String authToken) {
                Log.i("PlatformSDK", "login success:" + userName + " openId:" + openId);
            }

            @Override
            public void onVivoAccountLoginCancel() {
                Log.i("PlatformSDK", "login cancel");
            }
        });
    }
}
