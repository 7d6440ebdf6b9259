/*
 * Starts the app the way the launcher does and follows it into the game activity, with the login
 * server running so the login answer can be checked. The launcher class is read from the
 * manifest's launch intent and the game class from the intent the splash started. The test
 * therefore follows whatever classes those name.
 */
package com.jalnedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import org.flybird.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import loginserver.LoginServer;

/** The app started as Android starts it: the launcher, the login and the game activity. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherLogsInAndOpensTheGame() throws Exception {
        // The server listens on the port of Common's login address and answers with Logins.CONFIG.
        // It is stopped in finally so the port is free for later tests.
        LoginServer server = new LoginServer(Logins.port(), Logins.CONFIG);
        try {
            Application app = RuntimeEnvironment.getApplication();
            // All three permissions the splash asks for are granted up front, so it goes on at
            // once instead of showing its permission dialog.
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> launcher =
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

            Intent next = shadowOf(splash).getNextStartedActivity();
            Class<? extends Activity> game =
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity gameActivity = Robolectric.buildActivity(game, next).setup().get();
            assertTrue(splash.isFinishing());
            ViewGroup content = gameActivity.findViewById(android.R.id.content);
            assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);

            Logins.awaitAnswer();
            // CONFIG's ad value 23 yields AD_FLAG 3, and its md value 4 becomes MODULE_FLAG.
            assertEquals(3, Common.AD_FLAG);
            assertEquals(4, Common.MODULE_FLAG);
        } finally {
            server.stop();
        }
    }
}
