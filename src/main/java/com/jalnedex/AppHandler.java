package com.jalnedex;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Keeps the module flag across starts: a changed flag from the login (needSetLocal) is stored
 * when the game activity creates this handler, and read back on the next app start.
 */
public class AppHandler {
    public static boolean needSetLocal = false;
    private static final String PREFS_NAME = "app_handler";
    private static final String KEY_MODULE_FLAG = "module_flag";

    public AppHandler(Activity activity) {
        // This writes only when the login set the flag, and clearing it keeps later handlers from
        // writing again.
        if (needSetLocal) {
            // commit() writes synchronously, so the flag is stored before the constructor returns.
            activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                    .putInt(KEY_MODULE_FLAG, Common.MODULE_FLAG).commit();
            needSetLocal = false;
            Log.d("AppHandler", "setLocalModuleFlag:" + Common.MODULE_FLAG);
        }
    }

    public static int getLocalModuleFlag(Context context) {
        // This is 0 until a flag has been stored.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(KEY_MODULE_FLAG, 0);
    }
}
