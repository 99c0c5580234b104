/*
 * Reads app-level values from the package manager and the app's resources.
 */
package com.lanvotec.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

public class SysUtils {

	/**
	 * The application's meta-data value as text (a numeric value too), or null when absent.
	 */
	public static String getMetaData(Context context, String name) {
		try {
			Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			// Bundle.get keeps the stored type, and String.valueOf turns it into text, so an
			// integer 3 becomes "3" and a boolean true becomes "true".
			Object value = metaData == null ? null : metaData.get(name);
			return value == null ? null : String.valueOf(value);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static Bitmap loadAppIcon(Activity activity) {
		// decodeResource returns null when the icon resource is not a decodable bitmap, such as a
		// vector drawable.
		return BitmapFactory.decodeResource(activity.getResources(), activity.getApplicationInfo().icon);
	}
}
