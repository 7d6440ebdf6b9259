// Stand-in for the vivo union SDK (the channel platform's sign-in): it signs nobody in, so login
// answers "cancelled" on the main looper.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class VivoUnionSDK {
    public static void initSdk(Context context, String appId, boolean isDebug) {
    }

    public static void login(Activity activity, VivoAccountCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::onVivoAccountLoginCancel);
    }
}
