/*
 * Application holding process-wide static state: its own context, set in onCreate and used by
 * ToastUtil, plus shared beans and ints that other code assigns.
 */
package com.galdavex.yiciyuan.ui.tools;

import android.app.Application;
import android.content.Context;

import com.galdavex.yiciyuan.bean.SystemInfoBean;
import com.galdavex.yiciyuan.bean.UserInfoBean;

public class MyApp extends Application {

    public static Context context;
    public static SystemInfoBean systemInfoBean;
    public static UserInfoBean userInfoBean;
    public static int motivateNum;
    public static int motivateSum;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }
}
