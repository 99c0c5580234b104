/*
 * Stand-in for the Umeng social SDK (sign-in and sharing through QQ, which is another app).
 */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.utils.OauthHelper;

import java.util.HashMap;

/**
 * Signs in through the SSO handler and answers from what the sign-in kept: the info and share
 * requests need the kept access token, and answer 401 without it.
 */
public class UMSocialService {
    public static class Config {
        private UMSsoHandler ssoHandler;

        public void setSsoHandler(UMSsoHandler ssoHandler) {
            this.ssoHandler = ssoHandler;
        }

        public UMSsoHandler getSsoHandler(int requestCode) {
            return ssoHandler != null && ssoHandler.getRequestCode() == requestCode ? ssoHandler : null;
        }

        /** This stand-in shows no toasts at all. */
        public void closeToast() {
        }
    }

    private final Config config = new Config();
    private QQShareContent shareMedia;

    public Config getConfig() {
        return config;
    }

    public void setShareMedia(QQShareContent shareMedia) {
        this.shareMedia = shareMedia;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
        listener.onStart(platform);
        config.ssoHandler.authorize(activity, listener);
    }

    public void getPlatformInfo(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener) {
        listener.onStart();
        SharedPreferences kept = OauthHelper.prefs(context);
        boolean signedIn = kept.contains("access_token");
        listener.onComplete(signedIn ? 200 : 401, signedIn ? new HashMap<String, Object>(kept.getAll()) : null);
    }

    public void directShare(Activity activity, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        listener.onStart();
        boolean signedIn = OauthHelper.prefs(activity).contains("access_token");
        listener.onComplete(platform, signedIn ? 200 : 401,
                signedIn ? new SocializeEntity(shareMedia.getShareContent()) : null);
    }
}
