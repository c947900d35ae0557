package cj.mobile.listener;

/** Stand-in for the ad SDK's splash callback. */
public interface CJSplashListener {
    void onLoad();

    void onShow();

    void onError(String s, String s1);

    void onClick();

    void onClose();
}
