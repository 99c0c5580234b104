/*
 * Stand-in for the Cocos2d-x engine's Cocos2dxHelper: only the calls that the game's helpers make.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Build;

import java.util.Locale;

public class Cocos2dxHelper {
    private static Activity sActivity;

    /**
     * Cocos2d-x's init also sets up paths, assets and sound, but this stub only keeps the
     * activity.
     */
    public static void init(Activity activity) {
        sActivity = activity;
    }

    public static Activity getActivity() {
        return sActivity;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getCurrentLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getCocos2dxPackageName() {
        return sActivity.getApplicationInfo().packageName;
    }
}
