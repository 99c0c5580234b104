/*
 * Stand-in for the Umeng social SDK (sign-in and sharing through QQ, which is another app).
 */
package com.umeng.socialize.sso;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.utils.OauthHelper;

/**
 * Signs in through QQ's login, and keeps what an OK result returns.
 */
public class UMQQSsoHandler extends UMSsoHandler {
    public static final String ACTION_LOGIN = "com.tencent.qq.action.LOGIN";
    public static final int REQUEST_CODE = 5657;

    private final Activity activity;
    private final String appId;
    private SocializeListeners.UMAuthListener listener;

    /**
     * The app key is taken but neither kept nor used in this stub, unlike the Umeng SDK, whose QQ
     * handler stores it along with the app id.
     */
    public UMQQSsoHandler(Activity activity, String appId, String appKey) {
        this.activity = activity;
        this.appId = appId;
    }

    /** QQ is the one platform of this stand-in, so there is nothing to add. */
    public void addToSocialSDK() {
    }

    @Override
    public int getRequestCode() {
        return REQUEST_CODE;
    }

    @Override
    public void authorize(Activity activity, SocializeListeners.UMAuthListener listener) {
        this.listener = listener;
        activity.startActivityForResult(new Intent(ACTION_LOGIN).putExtra("appid", appId), REQUEST_CODE);
    }

    @Override
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (data != null && data.hasExtra("error")) {
            listener.onError(new SocializeException(data.getStringExtra("error")), SHARE_MEDIA.QQ);
        } else if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onCancel(SHARE_MEDIA.QQ);
        } else {
            Bundle value = data.getExtras();
            SharedPreferences.Editor kept = OauthHelper.prefs(activity).edit();
            for (String key : new String[] { "uid", "access_token", "expires_in", "screen_name", "profile_image_url" }) {
                kept.putString(key, value.getString(key));
            }
            kept.putInt("gender", value.getInt("gender")).apply();
            listener.onComplete(value, SHARE_MEDIA.QQ);
        }
    }
}
