/*
 * Plain stand-in for AdMob's MobileAds (ad services are not rebuilt): it lets the app's code run.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
