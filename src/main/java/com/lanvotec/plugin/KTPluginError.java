/*
 * Carries a plugin failure's numeric code, description, failure reason and suggestion to a
 * callback's onExecutionFailure; all fields are fixed at construction.
 */
package com.lanvotec.plugin;

import android.content.Context;

public class KTPluginError {

	public final int code;
	public final String description, failureReason, suggestion;

	public KTPluginError(int code, String description, String failureReason, String suggestion, Context context) {
		this.code = code;
		this.description = description;
		this.failureReason = failureReason;
		this.suggestion = suggestion;
	}
}
