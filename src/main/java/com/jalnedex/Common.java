package com.jalnedex;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide settings; the login answer (PlatformLoginUtil.initGameData) overwrites the ad and
 * module values.
 */
public class Common {
    public static final int APP_ID = 1001;
    public static final int PLAFORM_ID = 1;

    // Login address: the login server, here its stand-in on this machine (stubs/).
    public static String LOGIN_ADDR = "http://localhost:18601/login";

    // 1: landscape splash ad; any other value: portrait.
    public static int LANDSCAPE_FLAG = 1;
    /**
     * The login's md sets this; AppHandler keeps it for the next start.
     */
    public static int MODULE_FLAG = 0;
    /**
     * LoginTest expects an ad value of 23 to give 3 here and 2 in AD_VEDEO_INSERT_TYPE.
     */
    public static int AD_FLAG = 0;
    public static int AD_VEDEO_INSERT_TYPE = 0;
    // Promotion ad items handed out by the login server.
    public static List<AdItem> adItemList = new ArrayList<>();

    public static String getLoginAddr() {
        return LOGIN_ADDR;
    }
}
