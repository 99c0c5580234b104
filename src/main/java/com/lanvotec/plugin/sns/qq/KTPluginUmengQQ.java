/*
 * Implements KTPlugin for QQ: the name, priority, region and share types come from resources, and
 * postStatus is the only supported action. postStatus stores the caller's callback in the static
 * sSSOCallback, packs the post into an intent and starts KTPluginUmengQQActivity.
 */
package com.lanvotec.plugin.sns.qq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.lanvotec.plugin.KTPlugin;
import com.lanvotec.plugin.KTPluginExecutor;

import java.io.ByteArrayOutputStream;

/**
 * The QQ plugin: posts a status through KTPluginUmengQQActivity, which reports to sSSOCallback.
 */
public class KTPluginUmengQQ extends KTPlugin {

	/**
	 * Shared by every post, so a second postStatus before the first finishes replaces the first
	 * caller's callback.
	 */
	public static KTPluginExecutor.Callback sSSOCallback;

	public static String getSnsId(Context context) {
		// The same resource string is the name under which KTSNS registers this plugin.
		return context.getString(R.string.lanvotec_sns_umeng_qq_prop_name);
	}

	@Override
	public String getName(Context context) {
		return getSnsId(context);
	}

	@Override
	public int getPriority(Context context) {
		return context.getResources().getInteger(R.integer.lanvotec_sns_umeng_qq_prop_priority);
	}

	@Override
	public Object getProperty(Context context, String key) {
		// Unknown keys give null, and "region" is the key KTSNS.pluginsWithActionSupported
		// matches.
		switch (key) {
		case "region":
			return context.getString(R.string.lanvotec_sns_umeng_qq_prop_region);
		case "image.type":
			return context.getString(R.string.lanvotec_sns_umeng_qq_prop_sharetype_image);
		case "image.path.type":
			return context.getString(R.string.lanvotec_sns_umeng_qq_prop_sharetype_imagepath);
		default:
			return null;
		}
	}

	@Override
	public boolean isActionSupported(Context context, String action) {
		return "postStatus".equals(action);
	}

	@Override
	public String[] shareableTargets(Context context) {
		return context.getResources().getStringArray(R.array.lanvotec_sns_umeng_qq_shareable_targets);
	}

	@Override
	public String localizedName(Context context, String target) {
		// The name and icon ignore the target and size, so every target shows the same ones.
		return context.getString(R.string.lanvotec_sns_umeng_qq_name);
	}

	@Override
	public Drawable localizedIcon(Context context, String size, String target) {
		return context.getDrawable(R.drawable.lanvotec_sns_icon_umeng_qq_m);
	}

	@Override
	public void postStatus(Activity activity, String target, String title, String message, Object image, String url,
			KTPluginExecutor.Callback callback) {
		sSSOCallback = callback;
		Intent intent = new Intent(activity, KTPluginUmengQQActivity.class)
				.putExtra(KTPluginUmengQQActivity.KEY_ACTION, KTPluginUmengQQActivity.KEY_ACTION_SHARE)
				.putExtra("title", title).putExtra("content", message).putExtra("url", url);
		// PNG is lossless, so the quality of 100 has no effect; an image that is not a Bitmap is
		// sent with no image bytes.
		if (image instanceof Bitmap) {
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			((Bitmap) image).compress(Bitmap.CompressFormat.PNG, 100, png);
			intent.putExtra("image", png.toByteArray());
		}
		activity.startActivity(intent);
	}
}
