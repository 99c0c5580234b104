/*
 * Picks the region code from the default locale's country alone, so zh-TW, for example, gives 1.
 */
package com.elmetia.core;

import java.util.Locale;

public class RegionHelper {
    /**
     * @return 0 in China (the default locale's country), else 1
     */
    public static int getRegion() {
        return "CN".equals(Locale.getDefault().getCountry()) ? 0 : 1;
    }
}
