package cj.mobile;

import android.app.Application;
import android.content.Context;

import cj.mobile.listener.CJInitListener;
import cj.mobile.wm.appsdkdex.WMDexAdHelper;

/** Stand-in for the ad SDK: no ad network; it keeps what it is given. */
public class CJMobileAd {

    public static String appKey;
    public static boolean privacyAgreed;
    public static boolean canUseAppList = true;
    public static String appUserId;

    public static void init(Context context, String key, CJInitListener listener) {
        WMDexAdHelper.application = (Application) context.getApplicationContext();
        appKey = key;
        if (key.isEmpty()) {
            listener.initFailed("empty appKey");
        } else {
            listener.initSuccess();
        }
    }

    public static void privacyCompliance(Application application, boolean agreed) {
        privacyAgreed = agreed;
    }

    public static void isCanUseAppList(boolean canUse) {
        canUseAppList = canUse;
    }

    public static void setAppUserId(String userId) {
        appUserId = userId;
    }
}
