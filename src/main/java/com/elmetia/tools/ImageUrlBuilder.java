/*
 * Adds width and height query parameters to an image URL.
 */
package com.elmetia.tools;

import android.net.Uri;

public class ImageUrlBuilder {
    /**
     * @return the url asking for an image of width by height
     */
    public static String build(String url, int width, int height) {
        // Appends after any existing query, so "a.png" with 120 and 120 gives a.png?w=120&h=120.
        return Uri.parse(url).buildUpon().appendQueryParameter("w", String.valueOf(width))
                .appendQueryParameter("h", String.valueOf(height)).build().toString();
    }
}
