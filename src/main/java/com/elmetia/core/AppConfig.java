/*
 * Holds app-wide settings; serverUrl is read once, when the class loads, so later changes to the
 * property have no effect.
 */
package com.elmetia.core;

public class AppConfig {
    public static boolean snsInviteEnabled = true;
    /** The app's server, set by the system property elmetia.server. */
    public static final String serverUrl = System.getProperty("elmetia.server", "http://localhost:8765");
}
