/*
 * One shared loader. load calls onStart on the caller's thread, then a KTNetRequest fetches the
 * URL, and its parse writes the raw bytes to DiskCache on the worker thread before decoding them.
 */
package com.elmetia.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanvotec.cache.DiskCache;
import com.lanvotec.net.KTNetRequest;
import com.lanvotec.util.bitmap.BitmapLoadListener;

/**
 * Fetches an image, saves it with DiskCache and hands on the decoded bitmap, or null on failure.
 */
public class ImageLoader {
    private static final ImageLoader sInstance = new ImageLoader();

    public static ImageLoader getInstance() {
        return sInstance;
    }

    public void load(final String url, final BitmapLoadListener listener) {
        listener.onStart();
        // A failed fetch or save gives a null response, and an undecodable body decodes to null,
        // so onComplete gets null in each of these cases.
        new KTNetRequest(url, (request, success, bitmap, error) -> listener.onComplete((Bitmap) bitmap)) {
            @Override
            protected Object parse(byte[] body) throws Exception {
                DiskCache.save(url, body);
                return BitmapFactory.decodeByteArray(body, 0, body.length);
            }
        }.start();
    }
}
