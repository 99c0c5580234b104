/*
 * Stand-in for the Umeng social SDK (sign-in and sharing through QQ, which is another app).
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    final byte[] data;

    public UMImage(Context context, byte[] data) {
        this.data = data;
    }
}
