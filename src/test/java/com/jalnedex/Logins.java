package com.jalnedex;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowLog;

import java.net.URI;

/** Helpers for tests that go through the server login. */
final class Logins {
    /**
     * Its ad 23 and md 4 are what LaunchTest and LoginTest expect to become AD_FLAG 3 and
     * MODULE_FLAG 4.
     */
    static final String CONFIG = "{\"ac\":1,\"wp\":2,\"dp\":3,\"ad\":23,\"md\":4,"
            + "\"adst\":[{\"ytTitle\":\"t\",\"ytType\":1,\"ytUrl\":\"http://localhost/a\"}]}";

    static int port() {
        // The port comes from LOGIN_ADDR, so the server listens where the login posts.
        return URI.create(Common.getLoginAddr()).getPort();
    }

    /** Runs the main looper until the login's answer has been handled there. */
    static void awaitAnswer() throws InterruptedException {
        // This waits at most 200 rounds of 50 ms, about 10 s.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("login")) {
                // Failed logins log this too, so the wait also ends on a failure.
                if (item.msg.startsWith("Login  ")) {
                    // The log is cleared so that the next wait cannot match this answer.
                    ShadowLog.clear();
                    return;
                }
            }
            Thread.sleep(50);
        }
        fail("no login answer");
    }
}
