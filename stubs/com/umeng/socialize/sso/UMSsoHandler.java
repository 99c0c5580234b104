/*
 * Stand-in for the Umeng social SDK (sign-in and sharing through QQ, which is another app).
 */
package com.umeng.socialize.sso;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.controller.listener.SocializeListeners;

/** Starts a platform's sign-in app for a result and hands that result on. */
public abstract class UMSsoHandler {
    public abstract int getRequestCode();

    public abstract void authorize(Activity activity, SocializeListeners.UMAuthListener listener);

    public abstract void authorizeCallBack(int requestCode, int resultCode, Intent data);
}
