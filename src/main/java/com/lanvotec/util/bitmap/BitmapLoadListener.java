/*
 * Callbacks around one image load; ImageLoader calls onStart on the caller's thread and onComplete
 * on the main thread.
 */
package com.lanvotec.util.bitmap;

import android.graphics.Bitmap;

public interface BitmapLoadListener {

	void onStart();

	/**
	 * @param bitmap the loaded image, or null when the load failed
	 */
	void onComplete(Bitmap bitmap);
}
