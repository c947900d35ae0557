package cj.mobile.wm.appsdkdex;

import android.app.Application;

/** Stand-in for the ad SDK's helper: holds the Application that init was given. */
public class WMDexAdHelper {
    public static Application application;
}
