/*
 * The contract each SNS plugin implements for KTSNS, which registers a plugin under getName and
 * forwards calls to it.
 */
package com.lanvotec.plugin;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * What a plugin answers to the app.
 */
public abstract class KTPlugin {

	public abstract String getName(Context context);

	/**
	 * KTSNS lists plugins with higher values first.
	 */
	public abstract int getPriority(Context context);

	/**
	 * KTSNS compares the value for the "region" key with the region it is asked for.
	 */
	public abstract Object getProperty(Context context, String key);

	public abstract boolean isActionSupported(Context context, String action);

	public abstract String[] shareableTargets(Context context);

	public abstract String localizedName(Context context, String target);

	public abstract Drawable localizedIcon(Context context, String size, String target);

	/**
	 * Reports the outcome through the callback, not through a return value.
	 */
	public abstract void postStatus(Activity activity, String target, String title, String message, Object image,
			String url, KTPluginExecutor.Callback callback);
}
