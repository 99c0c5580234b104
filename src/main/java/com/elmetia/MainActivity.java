/*
 * Start-up order for the app: the activity records itself, starts Cocos2dxHelper, creates the
 * DiskCache folder under the cache dir and registers KTPluginUmengQQ with KTSNS.
 */
package com.elmetia;

import android.app.Activity;
import android.os.Bundle;

import com.elmetia.core.ActivityHolder;
import com.lanvotec.cache.DiskCache;
import com.lanvotec.plugin.sns.KTSNS;
import com.lanvotec.plugin.sns.qq.KTPluginUmengQQ;

import org.cocos2dx.lib.Cocos2dxHelper;

import java.io.File;

/**
 * The launcher: hands itself to the app and the engine, and registers the SNS plugins.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set right after super.onCreate, so ToastUtils and ScreenLock find an activity through
        // ActivityHolder.
        ActivityHolder.setActivity(this);
        Cocos2dxHelper.init(this);
        DiskCache.init(new File(getCacheDir(), "images"));
        KTSNS.registerPlugin(this, new KTPluginUmengQQ());
    }
}
