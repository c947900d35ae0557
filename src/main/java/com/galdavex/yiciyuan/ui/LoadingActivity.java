/*
 * Runs the startup sequence: get a token or the home list, then system info, then user info, then
 * either a splash ad or `MainActivity`. With no stored `TOKEN`, `onCreate` requests a token and
 * the agreement. Otherwise it requests the home list. Either success posts message 1 to `handler`,
 * which calls `getData`. The system info callback starts the ad SDK, stores the info in `MyApp`
 * and requests user info. `findUserInfo` then shows a splash ad or jumps to `MainActivity`. The ad
 * callbacks and `onPause`/`onResume` share the `isShow`, `isclick` and `isOpenOther` flags on
 * `openAdsUtils` to decide when to leave.
 */
package com.galdavex.yiciyuan.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.FrameLayout;

import cj.mobile.CJMobileAd;
import cj.mobile.listener.CJInitListener;
import cj.mobile.wm.appsdkdex.WMDexAdHelper;

import com.galdavex.yiciyuan.BuildConfig;
import com.galdavex.yiciyuan.R;
import com.galdavex.yiciyuan.bean.AgreementBean;
import com.galdavex.yiciyuan.bean.ComicListBean;
import com.galdavex.yiciyuan.bean.ResultBean;
import com.galdavex.yiciyuan.bean.ResultBean2;
import com.galdavex.yiciyuan.bean.SystemInfoBean;
import com.galdavex.yiciyuan.bean.UserInfoBean;
import com.galdavex.yiciyuan.presenter.LoadingPresenter;
import com.galdavex.yiciyuan.ui.dialog.AgreementDialog;
import com.galdavex.yiciyuan.ui.tools.MyApp;
import com.galdavex.yiciyuan.utils.EquipmentInfo;
import com.galdavex.yiciyuan.utils.OpenAdsUtils;
import com.galdavex.yiciyuan.utils.SpUtils;
import com.galdavex.yiciyuan.utils.StringUtils;
import com.galdavex.yiciyuan.utils.ToastUtil;

public class LoadingActivity extends Activity implements LoadingPresenter.LoadingView {

    /**
     * Created during field setup, so it is tied to the main thread's looper. Both startup paths
     * reach `getData` through message 1.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                getData();
            }
        }
    };

    private LoadingPresenter presenter;
    private FrameLayout fl_splash;
    private OpenAdsUtils openAdsUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        presenter = new LoadingPresenter(this, this);
        fl_splash = findViewById(R.id.fl_splash);

        // An empty stored `TOKEN` means first use: fetch a token and show the agreement. Otherwise
        // go straight to the home list, whose callback also continues to `getData`.
        if (SpUtils.getString(this, "TOKEN").equals("")) {
            presenter.getToken(EquipmentInfo.getUUID(), Build.MANUFACTURER, Build.MODEL, BuildConfig.CHANNEL);
            presenter.getAgreement();
        } else {
            presenter.getHomeSelectedList();
        }

        // Only a toast is shown. The requests above have already been sent either way.
        if (!isNetwork()) {
            ToastUtil.showMessage("网络未连接");
        }

    }

    private void jumpMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing removes the splash screen, so Back from `MainActivity` does not return here.
        finish();
    }

    @Override
    public void userTokenSuccess(ResultBean resultBean) {
        // Storing the token makes the next launch take the home-list branch in `onCreate`.
        SpUtils.putString(this, "TOKEN", resultBean.getData());
        Log.e("ContentValues", "返回数据:" + resultBean.getMessage());
        handler.sendEmptyMessage(1);
    }

    @Override
    public void homeSelectedList(ComicListBean bean) {
        // The list itself is unused; its arrival only moves the sequence on.
        handler.sendEmptyMessage(1);
    }

    @Override
    public void loadSystemInfo(final SystemInfoBean bean) {
        // A null bean stops the sequence here: no ads, no user info and no jump.
        if (bean == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The ad SDK is started before the info is stored in `MyApp`.
                initAds(bean.getData().getNewAd().getAppkey());
                MyApp.systemInfoBean = bean;
                MyApp.motivateNum = bean.getData().getAd().getMotivateNum();
                MyApp.motivateSum = bean.getData().getAd().getMotivateSum();
                // User info is requested only after `MyApp.systemInfoBean` is set, because
                // `findUserInfo` reads it.
                presenter.getFindUserInfo();
            }
        });
    }

    @Override
    public void findUserInfo(final UserInfoBean bean) {
        // With no data the screen stays as it is and no jump happens.
        if (bean.getData() == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyApp.userInfoBean = bean;
                // With no system info or splash ad id, no ad is shown: go on to MainActivity.
                if (MyApp.systemInfoBean == null || StringUtils.isEmpty(MyApp.systemInfoBean.getData().getNewAd().getSplashAd())) {
                    jumpMainActivity();
                    return;
                }
                openAdsUtils = new OpenAdsUtils(LoadingActivity.this, fl_splash, MyApp.systemInfoBean.getData().getNewAd().getSplashAd());
                openAdsUtils.setLoadAd(new OpenAdsUtils.LoadAd() {
                    @Override
                    public void onLoad() {

                    }

                    @Override
                    public void onShow() {
                        // `onPause` reads this flag. Once the ad is showing, leaving the screen
                        // counts as opening another page.
                        openAdsUtils.isShow = true;
                        // Reports the splash ad's ecpm as text, with the user id and inventory
                        // type "2".
                        UploadAdinfo(openAdsUtils.splash.getEcpm() + "", MyApp.userInfoBean.getData().getId(), "2");
                    }

                    @Override
                    public void onError(String s, String s1) {
                        jumpMainActivity();
                    }

                    @Override
                    public void onClick() {
                        openAdsUtils.isclick = true;
                    }

                    @Override
                    public void onClose() {
                        // Close with no click: `isclick` is false, so jump. Click that did not
                        // pause the screen: `isOpenOther` is false, so jump. Click that opened
                        // another page: both flags are true, so stay here and let `onResume` jump
                        // when the user comes back.
                        if (!openAdsUtils.isclick || !openAdsUtils.isOpenOther) {
                            jumpMainActivity();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void getAgreement(final AgreementBean bean, int total) {
        // With no data, no agreement dialog is shown.
        if (bean.getData() == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AgreementDialog dialog = new AgreementDialog(LoadingActivity.this, bean.getData().getPrivacyPolicy());
                // Not cancelable, so Back or a touch outside cannot close the dialog.
                dialog.setCancelable(false);
                dialog.show();
            }
        });
    }

    @Override
    public void getAdGrouping(final ResultBean2 bean, String adGroup) {
        if (bean == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void adInfo(ResultBean bean) {
    }

    @Override
    public void fail(final int code, String error) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 5003 and 5004 request a new token, whose success restarts the sequence through
                // message 1. 5005 swaps this screen for `ErrorActivity`. Any other code is ignored
                // and the screen stays.
                switch (code) {
                    case 5003:
                    case 5004:
                        presenter.getToken(EquipmentInfo.getUUID(), Build.MANUFACTURER, Build.MODEL, BuildConfig.CHANNEL);
                        break;
                    case 5005:
                        startActivity(new Intent(LoadingActivity.this, ErrorActivity.class));
                        finish();
                        break;
                }
            }
        });
    }

    public void getData() {
        System.out.println("查找时间-加载系统数据：" + System.currentTimeMillis());
        presenter.loadSystemInfo(Build.MANUFACTURER, Build.MODEL, getPackageName(), BuildConfig.CHANNEL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // `isOpenOther` is set only if the ad has already shown. A pause before that leaves it
        // false.
        if (openAdsUtils != null) {
            if (openAdsUtils.isShow) {
                openAdsUtils.isOpenOther = true;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a click on the splash ad, coming back to this screen goes to `MainActivity`. On
        // the first resume `openAdsUtils` is still null.
        if (openAdsUtils != null) {
            if (openAdsUtils.isclick) {
                jumpMainActivity();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (openAdsUtils != null) {
            // Releases the splash ad when the activity ends, whether or not it was shown.
            openAdsUtils.destroy();
        }
    }

    /**
     * Returns true only when the active network uses Wi-Fi or cellular and also reports internet
     * capability. Any other transport, such as Ethernet, gives false.
     */
    private boolean isNetwork() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            if (networkCapabilities != null) {
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    return hasInternetConnection(connectivityManager);
                }
            }
        }
        return false;
    }

    public boolean hasInternetConnection(ConnectivityManager connectivityManager) {
        // Looks up the active network's capabilities again, independent of the caller's lookup.
        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    private void initAds(String appKey) {
        // Privacy consent and the app-list setting are applied only on successful init. A failure
        // is ignored, and the startup sequence carries on.
        CJMobileAd.init(this, appKey, new CJInitListener() {
            @Override
            public void initSuccess() {
                /**
                 * 传入Application，同意隐私保护
                 * */
                CJMobileAd.privacyCompliance(WMDexAdHelper.application, true);
                /**
                 * 不允许读取AppList
                 * */
                CJMobileAd.isCanUseAppList(false);

                CJMobileAd.setAppUserId("传入app的用户唯一标识");
            }

            @Override
            public void initFailed(String s) {

            }
        });

    }

    /**
     * Only ecpm, user id, inventory type and channel vary. Every other field is sent as "0".
     */
    public void UploadAdinfo(final String ecpm, String userid, String inven_type) {

        // 广告信息上传
        presenter.adInfo("0", "0", "0", "0", "0", "0", ecpm, "0", "0", userid, inven_type, "0", "0", "0", BuildConfig.CHANNEL);
    }

}
