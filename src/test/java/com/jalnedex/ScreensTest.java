/*
 * Drives the splash (LoginActivity) and game (FlyBirdQiuqiuActivity) screens: the permission loop,
 * the splash ad's dismissal, the back and home keys, the game's immersive mode, its connectivity
 * receiver and its exit. assertOpensGame and receiverRegistered are the shared checks. The first
 * reads the next started intent and the splash's finishing state. The second scans the receivers
 * registered on the application.
 */
package com.jalnedex;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnedex.util.ConnectionChangeReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.util.Arrays;

/** The splash and game screens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;

    private static void assertOpensGame(Activity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The splash must both have started the game activity and be finishing itself.
        assertEquals(FlyBirdQiuqiuActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    private static boolean receiverRegistered() {
        Application app = RuntimeEnvironment.getApplication();
        // Matches by type, so any registered ConnectionChangeReceiver counts, not one particular
        // instance.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof ConnectionChangeReceiver) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void splashAsksForPermissionsUntilPhoneAndStorageAreGranted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LoginActivity splash = Robolectric.buildActivity(LoginActivity.class).setup().get();
        PermissionsRequest first = shadowOf(splash).getLastRequestedPermission();
        // The first request asks for phone, storage and location together, in this order.
        assertEquals(Arrays.asList(PHONE, STORAGE, LOCATION), Arrays.asList(first.requestedPermissions));

        shadowOf(app).grantPermissions(STORAGE);
        // Only storage is granted, as the results array says, so the splash shows its permission
        // dialog, which names the app.
        splash.onRequestPermissionsResult(first.requestCode, first.requestedPermissions,
                new int[] {PERMISSION_DENIED, PERMISSION_GRANTED, PERMISSION_DENIED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView name = dialog.findViewById(R.id.text_name);
        assertTrue(name.getText().toString().contains(app.getString(R.string.app_name)));
        // Clicking the description text closes the dialog and asks again, this time only for the
        // permissions still missing.
        dialog.findViewById(R.id.text_desc).performClick();
        assertFalse(dialog.isShowing());
        PermissionsRequest second = shadowOf(splash).getLastRequestedPermission();
        assertNotSame(first, second);
        assertEquals(Arrays.asList(PHONE, LOCATION), Arrays.asList(second.requestedPermissions));

        shadowOf(app).grantPermissions(PHONE);
        // Phone and storage are now granted while location is still denied, and that is enough to
        // go on: location is not required.
        splash.onRequestPermissionsResult(second.requestCode, second.requestedPermissions,
                new int[] {PERMISSION_GRANTED, PERMISSION_DENIED});
        // Runs the queued main-looper work before checking that the game was opened.
        shadowOf(Looper.getMainLooper()).idle();
        assertOpensGame(splash);
        Logins.awaitAnswer(); // the login started with the splash, no server here
    }

    @Test
    public void dismissedSplashAdOpensTheGameOnlyInTheForeground() {
        // A dismissal that arrives while the splash is paused must not open the game. The game
        // opens only once the splash resumes.
        ActivityController<LoginActivity> paused = Robolectric.buildActivity(LoginActivity.class).setup();
        paused.pause();
        paused.get().onADDismissed();
        assertFalse(paused.get().isFinishing());
        paused.resume();
        assertOpensGame(paused.get());

        // In the foreground, the dismissal opens the game at once.
        LoginActivity foreground = Robolectric.buildActivity(LoginActivity.class).setup().get();
        foreground.onADDismissed();
        assertOpensGame(foreground);

        LoginActivity splash = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Back and home are both consumed (true) and neither finishes the splash. Only the static
        // finishActivity does.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        assertFalse(splash.isFinishing());
        LoginActivity.finishActivity();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void gameActivityKeepsImmersiveModeAndItsReceiver() {
        ActivityController<FlyBirdQiuqiuActivity> controller =
                Robolectric.buildActivity(FlyBirdQiuqiuActivity.class).setup();
        FlyBirdQiuqiuActivity game = controller.get();
        View glView = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        // The six flags of sticky immersive full screen that the game keeps on its GL view.
        int immersive = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        // Clearing the flags and cycling pause and resume checks that resume sets them again. The
        // mask lets other bits be set as well.
        glView.setSystemUiVisibility(0);
        controller.pause().resume();
        assertEquals(immersive, glView.getSystemUiVisibility() & immersive);
        // Back is consumed by the game rather than closing it.
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // The receiver lives with the activity: it is registered after setup and gone after
        // destroy.
        assertTrue(receiverRegistered());
        controller.pause().stop().destroy();
        assertFalse(receiverRegistered());
    }

    @Test
    public void leavingTheGameFinishesItAndKillsTheProcess() {
        FlyBirdQiuqiuActivity game = Robolectric.buildActivity(FlyBirdQiuqiuActivity.class).setup().get();
        // Leaving for the main hall finishes the game and kills this process, which ShadowProcess
        // records instead of exiting.
        game.toMainHallActivity();
        assertTrue(game.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
