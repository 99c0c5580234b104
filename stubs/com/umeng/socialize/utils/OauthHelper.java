/*
 * Stand-in for the Umeng social SDK (sign-in and sharing through QQ, which is another app).
 */
package com.umeng.socialize.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class OauthHelper {
    /** What the sign-in kept. */
    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("umeng_socialize_qq", Context.MODE_PRIVATE);
    }

    /**
     * The platform argument is ignored here, so any kept uid counts. Umeng's helper instead checks
     * the sign-in of the platform it is given.
     */
    public static boolean isAuthenticated(Context context, SHARE_MEDIA platform) {
        return prefs(context).contains("uid");
    }
}
