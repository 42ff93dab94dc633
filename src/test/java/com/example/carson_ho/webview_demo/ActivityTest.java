/*
 * Drives each activity class through the same tests under Robolectric, calling its page bridge by
 * reflection as the page would and sending keys and lifecycle steps as the system would. start()
 * writes the device id into both settings tables, sets up the activity, finds the web view (plain,
 * or inside a wrapper whose getView returns it) and takes the object registered as "android". Each
 * test then checks effects through the shadow web view's last evaluated script, the captured log
 * and the window's UI flags. call() idles the main looper after each bridge call so that posted
 * work has run before anything is asserted.
 */
package com.example.carson_ho.webview_demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import com.pld.qsjjs.mi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.Permission;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The jobs of both activities, driven as the page and the system drive them. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ActivityTest {
    /**
     * Written before each activity starts; the login script, the analytics account log line and
     * getIMEI are all compared against it.
     */
    static final String ANDROID_ID = "5a1d0c0ffee";

    /**
     * Each Object[] is one constructor argument list, so every test runs once per activity,
     * labelled with the class by {0}.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> activities() {
        return Arrays.asList(new Object[]{MainActivity.class}, new Object[]{MainActivityWebkit.class});
    }

    final Class<? extends Activity> type;
    /**
     * Kept so that tests can drive pause, resume and destroy after setup.
     */
    ActivityController<? extends Activity> controller;
    Activity activity;
    /**
     * First child of the content frame, either an android WebView or a wrapper view.
     */
    View page;
    ShadowWebView web;
    /**
     * The object exposed to the page under the name "android"; null if the activity registered
     * nothing under that name.
     */
    Object bridge;

    public ActivityTest(Class<? extends Activity> type) {
        this.type = type;
    }

    @Before
    public void start() {
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        // a device answers the app's System "android_id" from Secure; Robolectric keeps the two apart
        Settings.System.putString(context.getContentResolver(), "android_id", ANDROID_ID);
        // setup() runs the activity through create, start, resume and visible, so the page load
        // and the bridge exist before any test body runs.
        controller = Robolectric.buildActivity(type).setup();
        activity = controller.get();
        page = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        web = shadowOf((WebView) (page instanceof WebView ? page : ((com.tencent.smtt.sdk.WebView) page).getView()));
        bridge = web.getJavascriptInterface("android");
    }

    /**
     * Matches by name and argument count only, so among same-count overloads the first one
     * getMethods lists wins; int arguments are unboxed by invoke. Exceptions from the bridge
     * arrive wrapped in InvocationTargetException.
     */
    Object call(String name, Object... args) throws Exception {
        for (Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                Object result = method.invoke(bridge, args);
                shadowOf(Looper.getMainLooper()).idle();
                return result;
            }
        }
        throw new NoSuchMethodException(name);
    }

    static boolean logged(String tag, String message) {
        // Needs an exact match with the whole message of some entry under the tag.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
    }

    boolean navigationHidden() {
        // Tests clear the flags first, so a set bit proves the code under test hid the navigation
        // again.
        return (activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0;
    }

    /** Runs the step with System.exit stopped, and answers whether it asked to exit. */
    static boolean exits(Runnable step) {
        SecurityManager before = System.getSecurityManager();
        // checkPermission is overridden empty so that every other check passes, including
        // restoring the old manager in finally; only exit is refused.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // The status goes into the message so that the catch can tell exit(1) from other
                // statuses.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            step.run();
            return false;
        } catch (SecurityException e) {
            // Only status 1 counts; an exit with any other status, or another SecurityException,
            // answers false.
            return e.getMessage().equals("exit 1");
        } finally {
            // Restored even when the step throws something else, which then propagates to the
            // test.
            System.setSecurityManager(before);
        }
    }

    @Test
    public void startsWithPageBridgeAndOverlay() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        assertTrue(MainApplication.x5Load);
        assertTrue(logged("WD", "init debug=false"));
        assertTrue(logged("TalkingDataGA", "account " + ANDROID_ID));
        assertEquals("file:///android_asset/web/index.html", web.getLastLoadedUrl());
        assertNotNull(bridge);
        TextView text = activity.findViewById(R.id.textView2);
        assertTrue(text.isShown());
        assertNotNull(activity.findViewById(R.id.imageView3).getAnimation());
        assertFalse(text.getText().toString().contains("网络"));
        // The network message is expected only after the main looper's clock has advanced by 30
        // seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("网络不给力，请检查网络后重试", text.getText().toString());
    }

    @Test
    public void gameStartRemovesOverlayAndLogsInOnce() throws Exception {
        call("GameStart");
        assertNull(activity.findViewById(R.id.textView2));
        // The login script carries the device id; the same callback after a second GameStart shows
        // that no new script was evaluated.
        assertEquals("SDK.LoginFinish(\"" + ANDROID_ID + "\");", web.getLastEvaluatedJavascript());
        ValueCallback<String> login = web.getLastEvaluatedJavascriptCallback();
        call("GameStart");
        assertSame(login, web.getLastEvaluatedJavascriptCallback());
    }

    @Test
    public void gameStartWithoutAndroidIdSendsNoLogin() throws Exception {
        // With an empty id, GameStart sends no login and the last script is screenOn.
        Settings.System.putString(activity.getContentResolver(), "android_id", "");
        call("GameStart");
        assertEquals("platfromsdk.screenOn();", web.getLastEvaluatedJavascript());
    }

    @Test
    public void payAnswersSuccessAndHidesNavigation() throws Exception {
        // Clearing the flags first means that hidden navigation afterwards must come from the pay
        // path.
        activity.getWindow().getDecorView().setSystemUiVisibility(0);
        call("pay", 3);
        assertEquals("SDK.PaySuccess(3);", web.getLastEvaluatedJavascript());
        assertTrue(navigationHidden());
    }

    @Test
    public void rewardVideoAnswersAdSuccessWhenClosed() throws Exception {
        call("videoAD", 1);
        assertTrue(logged("TalkingDataGA", "event 40017用户视频播放"));
        assertEquals("SDK.AdSuccess();", web.getLastEvaluatedJavascript());
    }

    @Test
    public void fullScreenVideoIsShown() throws Exception {
        call("showAD", 4);
        assertTrue(logged("TalkingDataGA", "event 40015用户视频弹出"));
        assertTrue(logged("TalkingDataGA", "event 40018用户视频关闭"));
        // Only the webkit activity has this static field; it should hold the number passed to
        // showAD.
        if (type == MainActivityWebkit.class) {
            assertEquals(4, MainActivityWebkit.id);
        }
    }

    @Test
    public void bannerShowsAndClosesHidingNavigation() throws Exception {
        call("showBanner", 1);
        assertTrue(logged("TalkingDataGA", "event 40011用户banner弹出"));
        activity.getWindow().getDecorView().setSystemUiVisibility(0);
        call("closebanner");
        assertTrue(logged("TalkingDataGA", "event 40012用户banner关闭"));
        assertTrue(navigationHidden());
    }

    @Test
    public void analyticsAndMissionsAreReported() throws Exception {
        // call returns the boxed result, so a boolean bridge method compares equal to Boolean
        // true.
        assertEquals(true, call("showGGBtn", 1));
        call("tongji", "x");
        call("onBegin", "m1");
        call("onCompleted", "m1");
        call("onFailed", "m2", "timeout");
        assertTrue(logged("TalkingDataGA", "event x"));
        assertTrue(logged("TalkingDataGA", "mission begin m1"));
        assertTrue(logged("TalkingDataGA", "mission completed m1"));
        assertTrue(logged("TalkingDataGA", "mission failed m2 timeout"));
    }

    @Test
    public void exitGameFinishesAndEndsTheProcess() {
        // Reflection wraps the refused exit's SecurityException, so it is unwrapped for exits to
        // see; any other failure becomes an AssertionError, which exits does not catch.
        assertTrue(exits(() -> {
            try {
                call("exitGame");
            } catch (InvocationTargetException e) {
                throw (RuntimeException) e.getCause();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyOpensThePageQuitWindowAndLeavesQuittingToIt() {
        // With history available, the webkit activity should still go back once while the other
        // should not; both should show the quit window.
        web.setCanGoBack(true);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("SDK.quitWindow();", web.getLastEvaluatedJavascript());
        assertEquals(type == MainActivityWebkit.class ? 1 : 0, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // Running the quit window's callback should neither exit the process nor finish the
        // activity, which leaves quitting to the page.
        assertFalse(exits(() -> web.getLastEvaluatedJavascriptCallback().onReceiveValue(null)));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void volumeKeysStepTheMediaVolumeWithinItsEnds() {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // One step below the maximum: the first press reaches it and the second stays there.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max - 1, 0);
        for (int expected : new int[]{max, max}) {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
            assertEquals(expected, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
        // From step 2 the presses give 1, then 0, then stay at 0.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
        for (int expected : new int[]{1, 0, 0}) {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
            assertEquals(expected, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
    }

    @Test
    public void pauseAndResumeTellThePage() {
        controller.pause();
        assertEquals("platfromsdk.screenOff();", web.getLastEvaluatedJavascript());
        assertTrue(web.wasOnPauseCalled());
        activity.getWindow().getDecorView().setSystemUiVisibility(0);
        controller.resume();
        assertEquals("platfromsdk.screenOn();", web.getLastEvaluatedJavascript());
        assertTrue(web.wasOnResumeCalled());
        assertTrue(navigationHidden());
    }

    @Test
    public void destroyEmptiesRemovesAndDestroysTheWebView() throws Exception {
        // After destroy, the page is detached, its history cleared and the web view destroyed; a
        // later reward video call logs no play event.
        controller.pause().stop().destroy();
        assertNull(page.getParent());
        assertTrue(web.wasClearHistoryCalled());
        assertTrue(web.wasDestroyCalled());
        call("videoAD", 1);
        assertFalse(logged("TalkingDataGA", "event 40017用户视频播放"));
    }

    @Test
    public void staticsAnswerNetworkAndAndroidId() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Both statics are looked up by name on whichever class is running and invoked with a null
        // target, since they take only a Context.
        assertEquals(ANDROID_ID, type.getMethod("getIMEI", Context.class).invoke(null, context));
        Method network = type.getMethod("isNetworkAvailable", Context.class);
        assertEquals(true, network.invoke(null, context));
        // With no active network, isNetworkAvailable should answer false.
        shadowOf((android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        assertEquals(false, network.invoke(null, context));
    }
}
