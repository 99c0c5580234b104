/*
 * Tests SnsShare on top of the KTSNS plugins. showShareMenu fills a MenuDialog with the plugins
 * that can serve the request in the device's region, and the zh-rCN configuration stands for
 * China. shareToSns sends text and an image to one plugin, then reacts to its answer with a toast,
 * event logs, a server reward and the caller's callback. Some of these steps finish later, so the
 * tests wait with awaitStarted or await, or idle the main looper, before they assert.
 */
package com.elmetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmetia.core.AppConfig;
import com.elmetia.core.UserManager;
import com.elmetia.core.dialog.MenuDialog;
import com.elmetia.model.ShareConstants;
import com.elmetia.sharing.ShareOptions;
import com.elmetia.sharing.SnsShare;
import com.lanvotec.plugin.KTPluginExecutor;
import com.lanvotec.notification.NotificationCenter;
import com.lanvotec.plugin.sns.KTSNS;
import com.lanvotec.plugin.sns.qq.KTPluginUmengQQActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class SnsShareTest extends AppTestSupport {
    @Test
    @Config(qualifiers = "zh-rCN")
    public void shareMenuListsQQAndATapSharesToIt() throws Exception {
        // Under zh-rCN the region is China, and QQ is the only sharing plugin there.
        SnsShare.showShareMenu(activity, new ShareOptions(), new MenuDialog.MenuOptions());
        LinearLayout rows = menuRows();
        TextView qq = (TextView) rows.getChildAt(0);
        assertEquals(1, rows.getChildCount());
        assertEquals("QQ", qq.getText().toString());
        // Index 0 of getCompoundDrawables is the left drawable, so the row shows its icon to the
        // left of the name.
        assertNotNull(qq.getCompoundDrawables()[0]);
        qq.performClick();
        assertEquals(KTPluginUmengQQActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    @Test
    public void outsideChinaOnlyInvitesOpenTheMenu() {
        // Outside China a plain share shows no menu at all, while an invite request does show one.
        SnsShare.showShareMenu(activity, new ShareOptions(), new MenuDialog.MenuOptions());
        assertNull(ShadowDialog.getLatestDialog());
        ShareOptions options = new ShareOptions();
        options.inviteFriends = true;
        SnsShare.showShareMenu(activity, options, new MenuDialog.MenuOptions());
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void invitesGoInByPriorityAndATapPostsTheInvite() {
        // The expected order Invite, QQ, Later puts the built-in QQ plugin between priorities 20
        // and 5.
        KTSNS.registerPlugin(activity, new FakeSns("Invite", 20, "China", "requestFriends"));
        KTSNS.registerPlugin(activity, new FakeSns("Later", 5, "China", "requestFriends"));
        // A one-element array holds the posted data because a lambda may only capture an
        // effectively final local.
        Object[] invited = new Object[1];
        NotificationCenter.addObserver("kt.friend.snsinv", message -> invited[0] = message.data);
        ShareOptions options = new ShareOptions();
        options.inviteFriends = true;
        SnsShare.showShareMenu(activity, options, new MenuDialog.MenuOptions());
        LinearLayout rows = menuRows();
        assertEquals(Arrays.asList("Invite", "QQ", "Later"), Arrays.asList(text(rows, 0), text(rows, 1), text(rows, 2)));
        // Tapping an invite row is expected to post the plugin's name under "kt.friend.snsinv" and
        // to turn on AppConfig.snsInviteEnabled.
        rows.getChildAt(0).performClick();
        assertEquals("Invite", invited[0]);
        assertTrue(AppConfig.snsInviteEnabled);
    }

    @Test
    public void shareToQQToastsLogsRewardsAndCallsBack() throws Exception {
        // Points start from zero when no user is loaded yet.
        int pointsBefore = UserManager.getInstance().getUser() == null ? 0 : UserManager.getInstance().getUser().getInt("points");
        ShareOptions options = new ShareOptions();
        options.message = "Play with me";
        options.shareEventId = "share";
        options.successEventId = "shared";
        options.rewardOnSuccess = true;
        // AppServer gives each reward id only once per process, for 10 points. Reusing
        // "share-to-qq" in another test of the same run would add nothing.
        options.rewardId = "share-to-qq";
        options.callback = callback;
        // No image is passed, yet the started intent is expected to carry one.
        SnsShare.shareToSns("UmengQQ", "QQ", null, options);
        Intent intent = awaitStarted();
        assertNotNull(intent.getByteArrayExtra("image"));
        // The screen must be kept on while the share is under way.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        returnLogin(startQQ(intent), Activity.RESULT_OK, login("42", "token"));
        assertEquals("Play with me", result);
        // The reward arrives later, so the test polls until the user's points have risen by
        // exactly 10.
        await(() -> UserManager.getInstance().getUser() != null && UserManager.getInstance().getUser().optInt("points") == pointsBefore + 10);
        assertEquals("Shared successfully", ShadowToast.getTextOfLatestToast());
        // The share event is logged before the success event, and each carries the sns name as its
        // parameter.
        assertEquals("share {sns=QQ}", ShadowLog.getLogsForTag("EventLogger").get(0).msg);
        assertEquals("shared {sns=QQ}", ShadowLog.getLogsForTag("EventLogger").get(1).msg);
    }

    @Test
    public void aFailedIconLoadSendsTheAppIcon() throws Exception {
        String iconUrl = ShareConstants.appIconUrl;
        // AppServer serves no "/missing.png", and HttpServer answers 404 for a path that no
        // context matches. Loading the icon therefore fails, and the share must still carry an
        // image.
        ShareConstants.appIconUrl = AppConfig.serverUrl + "/missing.png";
        try {
            SnsShare.shareToSns("UmengQQ", "QQ", null, new ShareOptions());
            assertNotNull(awaitStarted().getByteArrayExtra("image"));
        } finally {
            // The static URL is restored so that later tests load the real icon.
            ShareConstants.appIconUrl = iconUrl;
        }
    }

    @Test
    public void aCallersPhotoIsSharedAtPhotoSize() {
        Object[] posted = new Object[1];
        // This plugin declares its images as photos passed by URL, so SnsShare hands it the
        // caller's photo URL with a size query added, here 640 by 480.
        KTSNS.registerPlugin(activity, new FakeSns("Photos", 0, "Nowhere", "postStatus") {
            public Object getProperty(Context context, String key) {
                return "image.type".equals(key) ? "photo" : "image.path.type".equals(key) ? "url" : region;
            }
            public void postStatus(Activity activity, String target, String title, String message, Object image, String url,
                    KTPluginExecutor.Callback callback) {
                posted[0] = image;
            }
        });
        SnsShare.shareToSns("Photos", "Photos", "http://elmetia.example/p.png", new ShareOptions());
        assertEquals("http://elmetia.example/p.png?w=640&h=480", posted[0]);
    }

    @Test
    public void failureToastsFollowTheCode() {
        FakeSns broken = new FakeSns("Broken", 0, "Nowhere", "postStatus");
        KTSNS.registerPlugin(activity, broken);
        ShareOptions options = new ShareOptions();
        options.callback = callback;
        // Codes and toasts pair up by index. For 11001 the toast names the plugin.
        int[] codes = { 11001, 11008, 11009, 10001 };
        String[] toasts = { "Broken is not available", "Sharing is not supported", "The image could not be shared", "Share failed" };
        for (int i = 0; i < codes.length; i++) {
            broken.failCode = codes[i];
            SnsShare.shareToSns("Broken", "Broken", null, options);
            // Idling the main looper lets the toast posted for the failure appear before it is
            // read.
            shadowOf(activity.getMainLooper()).idle();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertEquals(codes[i], result);
        }
    }

    private static String text(LinearLayout rows, int index) {
        return ((TextView) rows.getChildAt(index)).getText().toString();
    }
}
