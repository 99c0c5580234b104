/*
 * Asks the server about one reward, and the listener receives a RewardModel on the main thread.
 */
package com.elmetia.core.request;

import android.net.Uri;

import com.elmetia.core.AppConfig;
import com.elmetia.model.RewardModel;
import com.lanvotec.net.KTNetRequest;
import com.lanvotec.net.KTNetRequestListener;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class RewardRequester {
    /**
     * Asks the server for the reward; the listener's response object is a RewardModel.
     */
    public static void requestReward(String rewardId, KTNetRequestListener listener) {
        // Uri.encode escapes the id for the query, so an id such as "a b" is sent as a%20b.
        new KTNetRequest(AppConfig.serverUrl + "/reward?id=" + Uri.encode(rewardId), listener) {
            @Override
            protected Object parse(byte[] body) throws Exception {
                RewardModel reward = new RewardModel();
                // A body that is not JSON or has no boolean rewarded throws here, and KTNetRequest
                // then reports a failure with a null response.
                reward.rewarded = new JSONObject(new String(body, StandardCharsets.UTF_8)).getBoolean("rewarded");
                return reward;
            }
        }.start();
    }
}
