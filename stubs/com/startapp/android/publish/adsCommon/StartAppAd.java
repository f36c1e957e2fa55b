/*
 * Plain stand-in for StartApp's StartAppAd (ad services are not rebuilt): it has no ad to show.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public enum AdMode {
        FULLPAGE,
        REWARDED_VIDEO
    }

    public StartAppAd(Context context) {
    }

    public boolean loadAd(AdMode mode) {
        return false;
    }

    public static boolean showAd(Context context) {
        return false;
    }
}
