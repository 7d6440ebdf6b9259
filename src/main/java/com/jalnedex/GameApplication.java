/*
 * Runs the app-wide setup once for each process start, but only in the process whose name matches
 * the package name. SDK initialization, analytics, AppData and the stored module flag are set up
 * there, and every other process of the app skips the whole block.
 */
package com.jalnedex;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.jalnedex.util.AppData;

public class GameApplication extends Application {

    /**
     * Walks the running processes and returns true only when an entry has this process's pid and a
     * name equal to the package name, ignoring case; it returns false when no entry matches.
     */
    private boolean isProcessExsit(Context context){
        boolean ret = false;
        String processName = context.getPackageName();
        int pid = android.os.Process.myPid();
        //获取到当前的管理对象
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //获取当前运行的进程对象
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()){
            Log.i("isProcessExsit", "GameApplication onCreate pid:"+appProcess.pid+" process:"+appProcess.processName);
            if (appProcess.pid == pid&& appProcess.processName.equalsIgnoreCase(processName)) {
                ret = true;
                break;
            }
        }
        return ret;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        if(isProcessExsit(this)){ //保证只在主进程进行初始化
            VivoUnionSDK.initSdk(this, "YOUR_VIVO_APP_ID", false);
            VivoAdManager.getInstance().init(this, "YOUR_VIVO_MEDIA_ID");
            UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE,"");
            AppData.getInstance().initData(Common.APP_ID, Common.PLAFORM_ID, this);
            // A stored flag above zero replaces the default Common.MODULE_FLAG, and zero or a
            // negative value keeps the default; the login reply can still overwrite it later.
            int flag = AppHandler.getLocalModuleFlag(this);
            if(flag>0){
                Log.d("GameApplication", "getLocalModuleFlag:"+flag);
                Common.MODULE_FLAG = flag;
            }
            Log.e("GameApplication", "##GameApplication init");
        }
    }
}
