/*
 * Wraps one CJSplash that begins loading and showing into the container as soon as it is
 * constructed; setLoadAd attaches the listener and destroy releases the splash.
 */
package com.galdavex.yiciyuan.utils;

import android.app.Activity;
import android.widget.FrameLayout;

import cj.mobile.CJSplash;
import cj.mobile.listener.CJSplashListener;

public class OpenAdsUtils {

    public interface LoadAd extends CJSplashListener {
    }

    public CJSplash splash = new CJSplash();
    public boolean isShow;
    public boolean isclick;
    public boolean isOpenOther;

    public OpenAdsUtils(Activity activity, FrameLayout container, String adId) {
        splash.loadAndShow(container, adId);
    }

    public void setLoadAd(LoadAd loadAd) {
        splash.listener = loadAd;
    }

    public void destroy() {
        splash.destroy();
    }
}
