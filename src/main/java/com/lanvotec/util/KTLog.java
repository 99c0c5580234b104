/*
 * Forwards the SDK's debug and error logs to android.util.Log, with tag and message unchanged.
 */
package com.lanvotec.util;

import android.util.Log;

/**
 * The plugin SDK's log, written to android.util.Log.
 */
public class KTLog {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void e(String tag, String msg, Throwable throwable) {
		Log.e(tag, msg, throwable);
	}
}
