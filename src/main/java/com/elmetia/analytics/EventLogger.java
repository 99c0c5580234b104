/*
 * Writes each event to the info log under the EventLogger tag, as its id followed by the params
 * map's toString.
 */
package com.elmetia.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class EventLogger {
    public static void logEvent(Context context, String eventId, Map<String, String> params) {
        Log.i("EventLogger", eventId + " " + params);
    }
}
