/*
 * Persists one KTSNSAccount per sns id, each in its own private preferences file named
 * kt_sns_account_ followed by the id.
 */
package com.lanvotec.plugin.sns;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps each SNS's account in SharedPreferences, under its snsId.
 */
public class KTSNSUtils {

	private static SharedPreferences prefs(Context context, String snsId) {
		return context.getSharedPreferences("kt_sns_account_" + snsId, Context.MODE_PRIVATE);
	}

	public static void saveAccount(Context context, KTSNSAccount account, String snsId) {
		// apply updates memory at once and writes to disk later; a null value removes its key, so
		// an account saved without a user id loads back as null.
		prefs(context, snsId).edit()
				.putString("userId", account.getUserId())
				.putString("accessToken", account.getAccessToken())
				.putString("tokenExitTime", account.getTokenExitTime())
				.apply();
	}

	/**
	 * @return the account saved for snsId, or null when none is
	 */
	public static KTSNSAccount getAccount(Context context, String snsId) {
		SharedPreferences prefs = prefs(context, snsId);
		if (!prefs.contains("userId")) {
			return null;
		}
		KTSNSAccount account = new KTSNSAccount();
		// The sns id is not stored in the file; it comes from the argument.
		account.setSnsId(snsId);
		account.setUserId(prefs.getString("userId", null));
		account.setAccessToken(prefs.getString("accessToken", null));
		account.setTokenExitTime(prefs.getString("tokenExitTime", null));
		return account;
	}
}
