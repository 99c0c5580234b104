/*
 * Plain holder of one share's settings; fields that are not set stay null or false, and callback
 * is a KTPluginExecutor.Callback.
 */
package com.elmetia.sharing;

import com.lanvotec.plugin.KTPluginExecutor;

public class ShareOptions {
    public String message;
    public String url;
    public Object image;
    public String shareEventId;
    public String successEventId;
    public boolean rewardOnSuccess;
    public String rewardId;
    public boolean inviteFriends;
    public KTPluginExecutor.Callback callback;
}
