/*
 * Caches the user JSON from the server's /user path in one shared instance. refresh starts a
 * KTNetRequest whose parse turns the UTF-8 body into a JSONObject on the worker thread, and its
 * listener stores the result on the main thread. getUser returns null until a refresh succeeds,
 * and a failed refresh keeps the previous value.
 */
package com.elmetia.core;

import com.lanvotec.net.KTNetRequest;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Keeps the user as the server last gave it.
 */
public class UserManager {
    private static final UserManager sInstance = new UserManager();
    private JSONObject user;

    public static UserManager getInstance() {
        return sInstance;
    }

    public JSONObject getUser() {
        return user;
    }

    public void refresh() {
        new KTNetRequest(AppConfig.serverUrl + "/user", (request, success, response, error) -> {
            if (success) {
                user = (JSONObject) response;
            }
        }) {
            @Override
            protected Object parse(byte[] body) throws Exception {
                return new JSONObject(new String(body, StandardCharsets.UTF_8));
            }
        }.start();
    }
}
