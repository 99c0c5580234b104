/*
 * Checks UtilityTool's static helpers against the Robolectric device and app. Version, model and
 * language come from the device, app version and channel from the app, and connectivity from
 * ConnectivityManager. Feedback and rating are expected to start the matching activities.
 */
package com.elmetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Build;

import com.torvolio.utility.UtilityTool;
import com.umeng.fb.FeedbackActivity;

import org.junit.Test;

public class UtilityToolTest extends AppTestSupport {
    @Test
    public void deviceFactsComeFromTheDevice() {
        assertEquals(Build.VERSION.RELEASE, UtilityTool.getPlatformVersion());
        assertEquals(Build.MODEL, UtilityTool.getDeviceName());
        // Robolectric's default locale is English, so the language code is "en".
        assertEquals("en", UtilityTool.getDeviceLanguage());
        // Free memory depends on the host, so only its sign is checked.
        assertTrue(UtilityTool.getAvailbleRam() >= 0);
    }

    @Test
    public void appFactsComeFromTheManifestAndTheNetwork() {
        assertEquals("1.0", UtilityTool.getAppVersion());
        assertEquals("official", UtilityTool.getChannel());
        assertTrue(UtilityTool.isNetworkConnected());
        // Removing the active network must make isNetworkConnected false.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(UtilityTool.isNetworkConnected());
    }

    @Test
    public void openFeedbackOpensTheFeedbackScreen() {
        UtilityTool.openFeedback();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateAppOpensTheMarketOrReturnsFalse() {
        assertTrue(UtilityTool.rateApp());
        // The market intent is started from the application and not from the activity.
        assertEquals("market://details?id=com.elmetia", shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
        // With checkActivities(true), Robolectric throws ActivityNotFoundException for an intent
        // that nothing resolves. rateApp must catch that and return false.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertFalse(UtilityTool.rateApp());
    }
}
