package cj.mobile.listener;

/** Stand-in for the ad SDK's init callback. */
public interface CJInitListener {
    void initSuccess();

    void initFailed(String s);
}
