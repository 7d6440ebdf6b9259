// Stand-in for the vivo ad SDK's manager: there is no ad server here, so init keeps nothing.
package com.vivo.mobilead.manager;

import android.content.Context;

public class VivoAdManager {
    private static final VivoAdManager instance = new VivoAdManager();

    public static VivoAdManager getInstance() {
        return instance;
    }

    public void init(Context context, String mediaId) {
    }
}
