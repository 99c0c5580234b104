/*
 * Runs one share from start to end under the zh-rCN qualifiers and prints each step: the engine
 * details from UtilityTool, the size of the share menu, the toast and the callback's result.
 */
package com.elmetia;

import android.app.Activity;
import android.widget.TextView;

import com.elmetia.core.dialog.MenuDialog;
import com.elmetia.sharing.ShareOptions;
import com.elmetia.sharing.SnsShare;
import com.torvolio.utility.UtilityTool;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The example (mvn -B test -Dtest=AppExample): the host's part, from MainActivity's start in China
 * to a share to QQ, printing what each step gave back.
 */
public class AppExample extends AppTestSupport {
    @Test
    @Config(qualifiers = "zh-rCN")
    public void run() throws Exception {
        System.out.println("engine: platform " + UtilityTool.getPlatformVersion() + ", device " + UtilityTool.getDeviceName()
                + ", language " + UtilityTool.getDeviceLanguage() + ", RAM " + UtilityTool.getAvailbleRam() + " MB");
        System.out.println("engine: app " + UtilityTool.getAppVersion() + ", channel " + UtilityTool.getChannel()
                + ", network " + UtilityTool.isNetworkConnected());
        // Sets a reward id and rewardOnSuccess, and passes AppTestSupport's callback, which stores
        // what comes back in result.
        ShareOptions options = new ShareOptions();
        options.message = "Come and play with me!";
        options.rewardOnSuccess = true;
        options.rewardId = "example";
        options.callback = callback;
        SnsShare.showShareMenu(activity, options, new MenuDialog.MenuOptions());
        // The first row is taken to be QQ's, and its label is printed before the tap.
        TextView qq = (TextView) menuRows().getChildAt(0);
        System.out.println("menu: " + menuRows().getChildCount() + " item(s), tapping " + qq.getText());
        qq.performClick();
        // The intent that the tap led the activity to start is rebuilt as KTPluginUmengQQActivity,
        // and returnLogin then answers the login it started, with uid 42.
        Activity qqActivity = startQQ(awaitStarted());
        returnLogin(qqActivity, Activity.RESULT_OK, login("42", "token"));
        // Idles the main looper until a toast appears, for about five seconds at most.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("callback: " + result);
    }
}
