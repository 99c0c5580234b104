/*
 * Drives the QQ plugin through KTPluginUmengQQActivity. A test puts its callback in the static
 * KTPluginUmengQQ.sSSOCallback or hands it to KTSNS, starts the activity with an action, answers
 * the QQ login that the activity starts, and reads the plugin's answer from the shared result
 * field. Sign-in, user info and sharing all pass through that login, and a sign-in that was kept
 * is reused by later calls in the same test. The failure codes under test are 11005 for a canceled
 * login, 11006 for a failed or incomplete one and 10001 for a refused request.
 */
package com.elmetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.lanvotec.plugin.KTPlugin;
import com.lanvotec.plugin.sns.KTSNS;
import com.lanvotec.plugin.sns.KTSNSAccount;
import com.lanvotec.plugin.sns.KTSNSUser;
import com.lanvotec.plugin.sns.KTSNSUtils;
import com.lanvotec.plugin.sns.qq.KTPluginUmengQQ;
import com.lanvotec.plugin.sns.qq.KTPluginUmengQQActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class QQPluginTest extends AppTestSupport {
    @Test
    public void authorizeReturnsAndSavesTheAccount() {
        KTPluginUmengQQ.sSSOCallback = callback;
        Activity qq = startQQ(KTPluginUmengQQActivity.KEY_ACTION_AUTH);
        returnLogin(qq, Activity.RESULT_OK, login("42", "token"));
        KTSNSAccount account = (KTSNSAccount) result;
        // A good login gives an account whose sns id is the plugin name "UmengQQ". The expiry
        // string is the value getTokenExitTime is expected to give for this login.
        assertEquals(Arrays.asList("42", "token", "UmengQQ", "7776000"), Arrays.asList(account.getUserId(),
                account.getAccessToken(), account.getSnsId(), account.getTokenExitTime()));
        // The account must also be kept, so reading it back by sns id gives the same token.
        assertEquals("token", KTSNSUtils.getAccount(qq, "UmengQQ").getAccessToken());
    }

    @Test
    public void failedLoginsGiveTheirCodes() {
        KTPluginUmengQQ.sSSOCallback = callback;
        returnLogin(startQQ(KTPluginUmengQQActivity.KEY_ACTION_AUTH), Activity.RESULT_CANCELED, null);
        // A canceled result with no data takes the handler's cancel path and gives 11005.
        assertEquals(11005, result);
        // An OK result with an "error" extra still fails. UMQQSsoHandler checks for that extra
        // before it checks the result code, so it calls onError, which gives 11006.
        returnLogin(startQQ(KTPluginUmengQQActivity.KEY_ACTION_AUTH), Activity.RESULT_OK, new Intent().putExtra("error", "denied"));
        assertEquals(11006, result);
        // Clearing result means the next check proves a new 11006 and not the one left over.
        result = null;
        // A login with no user id also gives 11006, and no account may be kept for it.
        returnLogin(startQQ(KTPluginUmengQQActivity.KEY_ACTION_AUTH), Activity.RESULT_OK, login(null, "token"));
        assertEquals(11006, result);
        assertNull(KTSNSUtils.getAccount(activity, "UmengQQ"));
    }

    @Test
    public void getInfoLogsInFirstThenReturnsTheUser() {
        KTPluginUmengQQ.sSSOCallback = callback;
        // Nothing is signed in yet, so the getinfo action starts the login first. The one login
        // result answers both steps.
        returnLogin(startQQ(KTPluginUmengQQActivity.KEY_ACTION_GETINFO), Activity.RESULT_OK, login("42", "token"));
        KTSNSUser user = (KTSNSUser) result;
        // Nickname and screen name are expected to share one kept value. The handler keeps no
        // city, so the city comes back as "" and not null.
        assertEquals(Arrays.asList("UmengQQ", "42", "Xiao Li", "Xiao Li", "http://q.example/42.png", ""), Arrays.asList(
                user.getSnsType(), user.getUserId(), user.getNickname(), user.getScreenName(), user.getLargeAvatarUrl(), user.getCity()));
        assertEquals(1, user.getGender());
        // Once it has answered, the plugin must clear the static callback.
        assertNull(KTPluginUmengQQ.sSSOCallback);
    }

    @Test
    public void signedInGetInfoAsksNoLoginAndAFailedRequestGives10001() {
        // Signs in with a null token. SharedPreferences treats putString with null as remove, so
        // "uid" is kept but "access_token" is not.
        returnLogin(startQQ(KTPluginUmengQQActivity.KEY_ACTION_AUTH), Activity.RESULT_OK, login("42", null));
        // The callback is set only now, so result is checked for the getinfo call alone.
        KTPluginUmengQQ.sSSOCallback = callback;
        Activity qq = startQQ(KTPluginUmengQQActivity.KEY_ACTION_GETINFO);
        // The kept uid makes the plugin count as signed in, so it starts no QQ login.
        assertNull(shadowOf(qq).getNextStartedActivityForResult());
        // With no token kept, getPlatformInfo answers 401, which the plugin turns into 10001.
        assertEquals(10001, result);
    }

    @Test
    public void postStatusSharesAfterLogin() {
        Bitmap image = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        KTSNS.postStatus(activity, "UmengQQ", "QQ", "Elmetia", "Play with me", image, "http://elmetia.example/", callback);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Arrays.asList(KTPluginUmengQQActivity.KEY_ACTION_SHARE, "Elmetia", "http://elmetia.example/"), Arrays.asList(
                intent.getStringExtra("action"), intent.getStringExtra("title"), intent.getStringExtra("url")));
        assertNotNull(intent.getByteArrayExtra("image"));
        // After the login, directShare answers 200 with the share content, so the callback gets
        // the message text back.
        returnLogin(startQQ(intent), Activity.RESULT_OK, login("42", "token"));
        assertEquals("Play with me", result);
    }

    @Test
    public void shareWithoutATokenGives10001() {
        KTSNS.postStatus(activity, "UmengQQ", "QQ", "Elmetia", "Play with me", null, null, callback);
        // The null token leaves no "access_token", so directShare answers 401 and the plugin gives
        // 10001.
        returnLogin(startQQ(shadowOf(activity).getNextStartedActivity()), Activity.RESULT_OK, login("42", null));
        assertEquals(10001, result);
    }

    @Test
    public void registryFiltersByRegionAndOrdersByPriority() {
        // In region "Test", High (priority 5) comes before Low (priority 1). Friends is left out
        // because it supports only requestFriends. In "China" only the built-in UmengQQ matches.
        KTSNS.registerPlugin(activity, new FakeSns("Low", 1, "Test", "postStatus"));
        KTSNS.registerPlugin(activity, new FakeSns("High", 5, "Test", "postStatus"));
        KTSNS.registerPlugin(activity, new FakeSns("Friends", 9, "Test", "requestFriends"));
        assertEquals(Arrays.asList("High", "Low"), names(KTSNS.pluginsWithActionSupported(activity, "postStatus", "Test")));
        assertEquals(Arrays.asList("UmengQQ"), names(KTSNS.pluginsWithActionSupported(activity, "postStatus", "China")));
    }

    private ArrayList<String> names(ArrayList<KTPlugin> plugins) {
        ArrayList<String> names = new ArrayList<String>();
        for (KTPlugin plugin : plugins) {
            names.add(plugin.getName(activity));
        }
        return names;
    }
}
