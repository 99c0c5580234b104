/*
 * Shares the running activity through one static field; the last setActivity call wins, and
 * getContext returns null until one is set.
 */
package com.elmetia.core;

import android.app.Activity;
import android.content.Context;

/**
 * Holds the activity that the app runs in.
 */
public class ActivityHolder {
    private static Activity sActivity;

    public static void setActivity(Activity activity) {
        sActivity = activity;
    }

    public static Context getContext() {
        return sActivity;
    }
}
