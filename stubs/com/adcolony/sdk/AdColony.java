/*
 * Plain stand-in for the AdColony SDK (ad services are not rebuilt): a zone that the last
 * configure named fills every request, any other zone fills none.
 */
package com.adcolony.sdk;

import android.app.Activity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class AdColony {
    private static final Set<String> zones = new HashSet<>();
    static AdColonyRewardListener rewardListener;

    public static boolean configure(Activity activity, String appId, String... zoneIds) {
        zones.clear();
        zones.addAll(Arrays.asList(zoneIds));
        return true;
    }

    public static boolean setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
        return true;
    }

    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        return requestInterstitial(zoneId, listener, null);
    }

    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener,
                                              AdColonyAdOptions options) {
        if (listener == null) {
            return false;
        }
        if (zones.contains(zoneId)) {
            listener.onRequestFilled(new AdColonyInterstitial(listener, options));
        } else {
            listener.onRequestNotFilled(new AdColonyZone());
        }
        return true;
    }
}
