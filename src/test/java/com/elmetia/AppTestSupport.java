/*
 * Base for Robolectric tests. Before each test it starts AppServer and builds MainActivity through
 * its full start-up. Its helpers idle the main looper, catch started activities, answer the QQ
 * activity's login and find the rows of the open menu. FakeSns lets a test register plugins with
 * chosen names, priorities and regions.
 */
package com.elmetia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elmetia.server.AppServer;
import com.lanvotec.plugin.KTPluginError;
import com.lanvotec.plugin.KTPluginExecutor;
import com.lanvotec.plugin.sns.qq.KTPluginUmengQQ;
import com.lanvotec.plugin.sns.qq.KTPluginUmengQQActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** Starts the app as Android does, with the server stand-in up, and plays the host's and QQ's parts. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    protected MainActivity activity;
    /** What the last callback got: the result, or the error's code. */
    protected Object result;
    /**
     * Success stores the response object and failure stores the error code as an Integer, so
     * result shows which path ran.
     */
    protected final KTPluginExecutor.Callback callback = new KTPluginExecutor.Callback() {
        public void onExecutionSuccess(Object response) { result = response; }
        public void onExecutionFailure(KTPluginError error) { result = error.code; }
    };

    @Before
    public void startApp() throws Exception {
        // Started before the activity, so it is already running when MainActivity's start-up and
        // later requests happen.
        AppServer.start();
        // setup runs create, start and resume, so MainActivity.onCreate has set ActivityHolder and
        // registered the plugins before the test body runs.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the main looper until the condition holds, while requests run off it. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of idling followed by a 10 ms sleep, about five seconds, so
        // KTNetRequest threads can finish and their posted listeners run on the idled looper.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Fails the test if the condition still does not hold.
        assertTrue(condition.getAsBoolean());
    }

    protected Intent awaitStarted() throws InterruptedException {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The peek only waits, while getNextStartedActivity also removes the intent, so the next
        // call sees the following one.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static Activity startQQ(String action) {
        return startQQ(new Intent().putExtra(KTPluginUmengQQActivity.KEY_ACTION, action));
    }

    protected static Activity startQQ(Intent intent) {
        return Robolectric.buildActivity(KTPluginUmengQQActivity.class, intent).setup().get();
    }

    /** Plays the QQ app: answers the login that the activity started. */
    protected static void returnLogin(Activity qq, int resultCode, Intent data) {
        // Delivers the result to the activity as if the login intent it started for a result had
        // finished.
        shadowOf(qq).receiveResult(shadowOf(qq).getNextStartedActivityForResult().intent, resultCode, data);
    }

    protected static Intent login(String uid, String token) {
        return new Intent().putExtra("uid", uid).putExtra("access_token", token).putExtra("expires_in", "7776000")
                .putExtra("screen_name", "Xiao Li").putExtra("profile_image_url", "http://q.example/42.png").putExtra("gender", 0);
    }

    /** The rows of the menu that opened last. */
    protected static LinearLayout menuRows() {
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // ActionSheet sets its list as the content view, so the list is the content frame's first
        // child.
        return (LinearLayout) content.getChildAt(0);
    }

    /** A plugin of the given name, priority, region and one action; its posts fail with failCode. */
    protected static class FakeSns extends KTPluginUmengQQ {
        /**
         * Overrides everything KTSNS reads from KTPluginUmengQQ except localizedIcon, which still
         * uses the QQ resource.
         */
        final String name, region, action;
        final int priority;
        /**
         * Stays 0 until a test sets it.
         */
        int failCode;

        FakeSns(String name, int priority, String region, String action) {
            this.name = name;
            this.priority = priority;
            this.region = region;
            this.action = action;
        }

        public String getName(Context context) { return name; }
        public int getPriority(Context context) { return priority; }
        public Object getProperty(Context context, String key) { return "region".equals(key) ? region : null; }
        public boolean isActionSupported(Context context, String action) { return this.action.equals(action); }
        public String[] shareableTargets(Context context) { return new String[] { name }; }
        public String localizedName(Context context, String target) { return name; }
        public void postStatus(Activity activity, String target, String title, String message, Object image, String url,
                KTPluginExecutor.Callback callback) {
            // Fails at once on the calling thread and calls the callback directly, not through
            // KTPluginExecutor, so the callback must not be null.
            callback.onExecutionFailure(new KTPluginError(failCode, "", "", "", activity));
        }
    }
}
