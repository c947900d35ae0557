/*
 * Robolectric tests that launch LoadingActivity against a local ApiServer and follow the startup
 * chain through to the next activity. JUnit builds a new instance per test, so each test gets a
 * fresh server on port 8089 and cleared MyApp beans. Replies arrive off the main thread, so await
 * polls while idling the main looper.
 */
package com.galdavex.yiciyuan.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.*;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.*;

import com.galdavex.yiciyuan.R;
import com.galdavex.yiciyuan.ui.tools.MyApp;
import com.galdavex.yiciyuan.utils.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.concurrent.Callable;

import cj.mobile.CJMobileAd;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    private final ApiServer server = new ApiServer("stubs/server.properties", 8089);
    private ActivityController<LoadingActivity> controller;

    public LoadingActivityTest() throws Exception {
        MyApp.systemInfoBean = null;
        MyApp.userInfoBean = null;
    }

    @After
    public void stop() {
        // Frees port 8089 for the next test's server.
        server.server.stop(0);
    }

    private LoadingActivity launch() {
        controller = Robolectric.buildActivity(LoadingActivity.class).setup();
        return controller.get();
    }

    /**
     * Polls up to 250 times, 20 ms apart, about 5 s in all, running queued main-looper tasks each
     * round; fails if done is still false.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    /**
     * Advances the main looper clock by 5 s, then gives the short name of the next started
     * activity, or null if none started.
     */
    private String startedAfter5s() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getShortClassName();
    }

    @Test
    public void firstLaunchRunsTheWholeChain() throws Exception {
        // Cleared so that the check below proves launching set the key.
        CJMobileAd.appKey = null;
        launch();
        await(() -> server.adUploads.size() == 1);
        assertEquals("cj-app-1182", CJMobileAd.appKey);
        assertTrue(CJMobileAd.privacyAgreed && !CJMobileAd.canUseAppList);
        assertEquals(10, MyApp.motivateSum);
        // Checks the tail of the form body, where values follow AD_INFO's names in order.
        assertTrue(server.adUploads.get(0).endsWith("&ecpm=100&ad8=0&ad9=0&userid=" + EquipmentInfo.getUUID() + "&inven_type=2&ad12=0&ad13=0&ad14=0&channel=1182"));
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertEquals(server.settings.getProperty("privacyPolicy"), ((TextView) agreement.findViewById(R.id.tv_policy)).getText().toString());
        // The dialog must not be cancelable, so it is closed here through the agree button.
        assertFalse(shadowOf(agreement).isCancelable());
        agreement.findViewById(R.id.btn_agree).performClick();
        assertFalse(agreement.isShowing());
        assertEquals(".ui.MainActivity", startedAfter5s());
    }

    @Test
    public void staleTokenIsReplacedAndStoredForTheNextLaunch() throws Exception {
        // The server never issued this token and refuses it, so the first launch must fetch and
        // store a new one.
        SpUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN", "stale");
        launch();
        await(() -> MyApp.userInfoBean != null);
        String token = SpUtils.getString(controller.get(), "TOKEN");
        // With info cleared and splashAd blank, the second launch is expected to finish and open
        // MainActivity without showing an ad.
        MyApp.systemInfoBean = null;
        server.settings.setProperty("splashAd", "");
        launch();
        await(controller.get()::isFinishing);
        // The second launch must keep the stored token rather than request another.
        assertEquals(token, SpUtils.getString(controller.get(), "TOKEN"));
        assertEquals(".ui.MainActivity", startedAfter5s());
    }

    @Test
    public void clickedAdOpensMainOnReturn() throws Exception {
        FrameLayout splash = launch().findViewById(R.id.fl_splash);
        await(() -> splash.getChildCount() == 1);
        splash.getChildAt(0).performClick();
        // While paused after an ad click nothing starts, even after 5 s; MainActivity starts only
        // on resume.
        controller.pause();
        assertNull(startedAfter5s());
        controller.resume();
        assertEquals(".ui.MainActivity", startedAfter5s());
    }

    @Test
    public void noNetworkToastAndClosedChannelErrorActivityCopyingQq() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Listing channel 1182 as closed makes the server refuse system info unless type is 0.
        server.settings.setProperty("closedChannels", "1182");
        LoadingActivity activity = launch();
        assertEquals("网络未连接", ShadowToast.getTextOfLatestToast());
        await(activity::isFinishing);
        assertEquals(".ui.ErrorActivity", startedAfter5s());
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        Button button;
        // Holding the server's lock blocks its synchronized handler, so no reply can arrive yet
        // and the first click must copy nothing.
        synchronized (server) {
            button = Robolectric.buildActivity(ErrorActivity.class).setup().get().findViewById(R.id.button);
            button.performClick();
            assertFalse(clipboard.hasPrimaryClip());
        }
        // After the lock is released, wait for system info to arrive; the next click must copy the
        // configured qq value.
        await(() -> MyApp.systemInfoBean != null);
        button.performClick();
        assertEquals("客服QQ", clipboard.getPrimaryClip().getDescription().getLabel());
        assertEquals("800012345", clipboard.getPrimaryClip().getItemAt(0).getText());
    }
}
