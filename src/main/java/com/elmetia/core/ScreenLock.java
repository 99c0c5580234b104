/*
 * Toggles FLAG_KEEP_SCREEN_ON on the window of the activity that ActivityHolder holds; adding or
 * clearing the flag twice has the same effect as once.
 */
package com.elmetia.core;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Keeps the screen on while locked.
 */
public class ScreenLock {
    public static void setLocked(boolean locked) {
        // The cast needs ActivityHolder to hold an Activity, which MainActivity.onCreate provides.
        Activity activity = (Activity) ActivityHolder.getContext();
        if (locked) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
