package com.galdavex.yiciyuan.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.*;

import com.galdavex.yiciyuan.R;
import com.galdavex.yiciyuan.ui.tools.MyApp;
import com.galdavex.yiciyuan.utils.SpUtils;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import cj.mobile.*;
import server.ApiServer;

/** Starts the launcher as Android does, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    private final ApiServer server;
    private ActivityController<LoadingActivity> controller;

    public LoadingActivityTest() throws Exception {
        server = new ApiServer("stubs/server.properties", 8089);
        MyApp.systemInfoBean = null;
        MyApp.userInfoBean = null;
    }

    @After
    public void stop() {
        server.stop();
    }

    private LoadingActivity launch() {
        controller = Robolectric.buildActivity(LoadingActivity.class).setup();
        return controller.get();
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    /** The activity that the given one started, once 5 s have passed. */
    private String next() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getShortClassName();
    }

    @Test
    public void firstLaunchRunsTheWholeChain() throws Exception {
        server.settings.setProperty("appkey", "key-3");
        CJSplash.ecpm = 250;
        launch();
        await(() -> server.adUploads.size() == 1);
        assertNotEquals("", SpUtils.getString(controller.get(), "TOKEN"));
        assertEquals("key-3", CJMobileAd.appKey);
        assertTrue(CJMobileAd.privacyAgreed);
        assertFalse(CJMobileAd.canUseAppList);
        assertEquals(10, MyApp.motivateSum);
        Map<String, String> upload = server.adUploads.get(0);
        assertEquals("[250, 1, 2, 1182]", "[" + upload.get("ecpm") + ", " + upload.get("userid") + ", "
                + upload.get("inven_type") + ", " + upload.get("channel") + "]");
        Dialog agreement = ShadowDialog.getLatestDialog();
        TextView policy = agreement.findViewById(R.id.tv_policy);
        assertEquals(server.settings.getProperty("privacyPolicy"), policy.getText().toString());
        assertFalse(shadowOf(agreement).isCancelable());
        agreement.findViewById(R.id.btn_agree).performClick();
        assertFalse(agreement.isShowing());
        assertEquals(".ui.MainActivity", next());
    }

    @Test
    public void staleTokenIsReplacedAndLaterLaunchKeepsIt() throws Exception {
        SpUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN", "stale");
        launch();
        await(() -> MyApp.userInfoBean != null);
        String token = SpUtils.getString(controller.get(), "TOKEN");
        MyApp.systemInfoBean = null;
        launch();
        await(() -> MyApp.systemInfoBean != null);
        assertEquals(token, SpUtils.getString(controller.get(), "TOKEN"));
    }

    @Test
    public void clickedAdOpensMainOnReturn() throws Exception {
        FrameLayout splash = launch().findViewById(R.id.fl_splash);
        await(() -> splash.getChildCount() == 1);
        splash.getChildAt(0).performClick();
        controller.pause();
        assertNull(next());
        controller.resume();
        assertEquals(".ui.MainActivity", next());
    }

    @Test
    public void closedChannelOpensErrorActivityWhoseButtonCopiesQq() throws Exception {
        server.settings.setProperty("closedChannels", "1182");
        LoadingActivity activity = launch();
        await(activity::isFinishing);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        Button button;
        synchronized (server) {
            button = Robolectric.buildActivity(ErrorActivity.class, intent).setup().get().findViewById(R.id.button);
            button.performClick();
            assertFalse(clipboard.hasPrimaryClip());
        }
        await(() -> MyApp.systemInfoBean != null);
        button.performClick();
        assertEquals("客服QQ", clipboard.getPrimaryClip().getDescription().getLabel());
        assertEquals("800012345", clipboard.getPrimaryClip().getItemAt(0).getText());
    }

    @Test
    public void noNetworkShowsToast() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        launch();
        assertEquals("网络未连接", ShadowToast.getTextOfLatestToast());
    }
}
