/*
 * A static registry of KTPlugin instances, keyed by each plugin's getName.
 * pluginsWithActionSupported filters and ranks the registry, and the other methods look up a
 * plugin by its sns name and forward the call unchanged.
 */
package com.lanvotec.plugin.sns;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.lanvotec.plugin.KTPlugin;
import com.lanvotec.plugin.KTPluginExecutor;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The registry of SNS plugins. Each call naming an sns is forwarded to the plugin of that name.
 */
public class KTSNS {

	/**
	 * A LinkedHashMap keeps registration order, which settles ties after sorting.
	 */
	private static final LinkedHashMap<String, KTPlugin> sPlugins = new LinkedHashMap<>();

	public static void registerPlugin(Context context, KTPlugin plugin) {
		// A second plugin with the same name replaces the first but keeps its place in the order.
		sPlugins.put(plugin.getName(context), plugin);
	}

	/**
	 * @return the plugins of the region that support the action, highest priority first
	 */
	public static ArrayList<KTPlugin> pluginsWithActionSupported(Context context, String action, String region) {
		ArrayList<KTPlugin> plugins = new ArrayList<>();
		for (KTPlugin plugin : sPlugins.values()) {
			// A plugin whose region is null or different is skipped; the region argument itself
			// must not be null.
			if (region.equals(plugin.getProperty(context, "region")) && plugin.isActionSupported(context, action)) {
				plugins.add(plugin);
			}
		}
		// Sorts by descending priority with a stable sort, so priorities 1, 5 and 3 give 5, 3, 1,
		// and equal priorities stay in registration order.
		plugins.sort((a, b) -> b.getPriority(context) - a.getPriority(context));
		return plugins;
	}

	public static boolean isActionSupported(Context context, String sns, String action) {
		// The sns must be registered, since get otherwise returns null and the call throws
		// NullPointerException; the forwarding methods below share this rule.
		return sPlugins.get(sns).isActionSupported(context, action);
	}

	public static Object getProperty(Context context, String sns, String key) {
		return sPlugins.get(sns).getProperty(context, key);
	}

	public static String[] shareableTargets(Context context, String sns) {
		return sPlugins.get(sns).shareableTargets(context);
	}

	public static String localizedName(Context context, String sns, String target) {
		return sPlugins.get(sns).localizedName(context, target);
	}

	public static Drawable localizedIcon(Context context, String sns, String size, String target) {
		return sPlugins.get(sns).localizedIcon(context, size, target);
	}

	public static void postStatus(Activity activity, String sns, String target, String title, String message,
			Object image, String url, KTPluginExecutor.Callback callback) {
		sPlugins.get(sns).postStatus(activity, target, title, message, image, url, callback);
	}
}
