/*
 * Exercises PlatformLoginUtil's server login and initGameData against the static fields of Common
 * and AppHandler. It also checks the module flag that AppHandler stores and the application reads
 * back on start. Because those fields are static, each test begins from the values set in
 * resetCommon. Tests that need a server start one on the login address's port and stop it in
 * finally.
 */
package com.jalnedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.provider.Settings;

import com.jalnedex.util.AppData;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import loginserver.LoginServer;

/** The server login and the module flag kept across starts. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Captured once when the class loads, before any test points LOGIN_ADDR elsewhere, so every
     * test can restore the default address.
     */
    private static final String ADDR = Common.LOGIN_ADDR;

    @Before
    public void resetCommon() {
        Common.LOGIN_ADDR = ADDR;
        Common.AD_FLAG = 0;
        Common.AD_VEDEO_INSERT_TYPE = 0;
        Common.MODULE_FLAG = 0;
        Common.adItemList = new ArrayList<>();
        AppHandler.needSetLocal = false;
    }

    @Test
    public void loginPostsTheDeviceAndAppliesTheAnswer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A fixed ANDROID_ID makes the did field predictable, since AppData.getDid reads that
        // setting.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        LoginServer server = new LoginServer(Logins.port(), Logins.CONFIG);
        try {
            PlatformLoginUtil.getInstance().login();
            Logins.awaitAnswer();
            Map<String, String> form = server.getLastForm();
            // The form must carry exactly these twelve fields, no more and no fewer.
            assertEquals(new HashSet<>(Arrays.asList("tn", "sd", "did", "ver", "ch", "aid", "md", "mc",
                    "ii", "bd", "avc", "avn")), form.keySet());
            AppData data = AppData.getInstance();
            assertEquals("device-1", form.get("did"));
            assertEquals("" + Common.APP_ID, form.get("aid"));
            assertEquals("" + Common.PLAFORM_ID, form.get("ch"));
            assertEquals("1", form.get("avc"));
            assertEquals("1.0", form.get("avn"));
            assertEquals(data.getModel(), form.get("md"));
            assertEquals(data.getBrand(), form.get("bd"));
            assertEquals(3, Common.AD_FLAG);
            // CONFIG's ad value 23 yields AD_FLAG 3 and AD_VEDEO_INSERT_TYPE 2.
            assertEquals(2, Common.AD_VEDEO_INSERT_TYPE);
            assertEquals(4, Common.MODULE_FLAG);
            assertEquals(1, Common.adItemList.size());
        } finally {
            server.stop();
        }
    }

    @Test
    public void initGameDataRules() throws Exception {
        PlatformLoginUtil login = PlatformLoginUtil.getInstance();
        login.initGameData(new JSONObject("{ac:1,wp:1,dp:1,ad:23,md:0,adst:[{ytTitle:a}]}"));
        assertEquals(3, Common.AD_FLAG);
        assertEquals(2, Common.AD_VEDEO_INSERT_TYPE);
        List<AdItem> items = Common.adItemList;
        assertEquals(1, items.size());

        // An answer with ad 10 sets AD_FLAG to 10 but leaves the insert type at 2. Its empty adst
        // keeps the existing item list object.
        login.initGameData(new JSONObject("{ac:1,wp:1,dp:1,ad:10,md:0,adst:[]}"));
        assertEquals(10, Common.AD_FLAG);
        assertEquals(2, Common.AD_VEDEO_INSERT_TYPE);
        assertSame(items, Common.adItemList);

        // needSetLocal is raised only when md differs from the current MODULE_FLAG. md 0 against 0
        // leaves it false, md 5 raises it, and md 5 repeated leaves it false.
        login.initGameData(new JSONObject("{ac:1,wp:1,dp:1,ad:0,md:0}"));
        assertFalse(AppHandler.needSetLocal);
        login.initGameData(new JSONObject("{ac:1,wp:1,dp:1,ad:0,md:5}"));
        assertTrue(AppHandler.needSetLocal);
        AppHandler.needSetLocal = false;
        login.initGameData(new JSONObject("{ac:1,wp:1,dp:1,ad:0,md:5}"));
        assertFalse(AppHandler.needSetLocal);

        // An answer without ac is ignored whole: AD_FLAG stays 10, MODULE_FLAG stays 5 and the
        // item list is the same object.
        login.initGameData(new JSONObject("{wp:1,dp:1,ad:4,md:6,adst:[{ytTitle:b}]}"));
        assertEquals(10, Common.AD_FLAG);
        assertEquals(5, Common.MODULE_FLAG);
        assertSame(items, Common.adItemList);
    }

    @Test
    public void failedLoginsLeaveCommonAsItWas() throws Exception {
        // A server started with no config answers resultCode 1002 instead of 1001.
        LoginServer server = new LoginServer(Logins.port(), null);
        try {
            PlatformLoginUtil.getInstance().login(); // another resultCode
            Logins.awaitAnswer();
            Common.LOGIN_ADDR = ADDR.replace("/login", "/unknown"); // 404
            PlatformLoginUtil.getInstance().login();
            Logins.awaitAnswer();
        } finally {
            server.stop();
        }
        Common.LOGIN_ADDR = ADDR; // no server listening
        PlatformLoginUtil.getInstance().login();
        Logins.awaitAnswer();
        // None of the three failures (another resultCode, HTTP 404, no server listening) may
        // change Common.
        assertEquals(0, Common.AD_FLAG);
        assertEquals(0, Common.MODULE_FLAG);
        assertTrue(Common.adItemList.isEmpty());
    }

    @Test
    public void moduleFlagIsKeptForTheNextStartOfTheMainProcess() throws Exception {
        // md 7 differs from the reset 0, so needSetLocal is raised. Creating the game activity
        // builds an AppHandler, which stores 7 and clears the flag.
        PlatformLoginUtil.getInstance().initGameData(new JSONObject("{ac:1,wp:1,dp:1,ad:0,md:7}"));
        Robolectric.buildActivity(FlyBirdQiuqiuActivity.class).create();
        assertFalse(AppHandler.needSetLocal);

        Application app = RuntimeEnvironment.getApplication();
        Common.MODULE_FLAG = 0;
        // Running the application's onCreate again in the main process reads the stored 7 back
        // into MODULE_FLAG.
        app.onCreate();
        assertEquals(7, Common.MODULE_FLAG);

        Common.MODULE_FLAG = 0;
        // When this pid is listed only as a process named with ':remote', onCreate does not read
        // the stored flag, so MODULE_FLAG stays 0.
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName() + ":remote", Process.myPid(), new String[] {app.getPackageName()});
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(other));
        app.onCreate();
        assertEquals(0, Common.MODULE_FLAG);
    }
}
