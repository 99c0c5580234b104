/*
 * Fixed image dimensions; as compile-time constants they are copied into the code that uses them.
 */
package com.elmetia.core;

public class ImageSizes {
    public static final int photoWidth = 640;
    public static final int photoHeight = 480;
    public static final int iconSize = 120;
}
