/*
 * Default share title and links; the URLs are built from AppConfig.serverUrl when this class first
 * loads.
 */
package com.elmetia.model;

import com.elmetia.core.AppConfig;

public class ShareConstants {
    public static String title = "Elmetia";
    public static String defaultUrl = AppConfig.serverUrl + "/";
    public static String appIconUrl = AppConfig.serverUrl + "/icon.png";
}
