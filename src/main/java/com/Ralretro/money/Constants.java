/*
 * Holds AdColony application, interstitial and rewarded zone identifiers as package-level statics,
 * in pairs; Cliks declares matching strings of its own.
 */
package com.Ralretro.money;

class Constants
{
    // TODO: Replace Application ID and zones
    static String appId = "YOUR_ADCOLONY_APP_ID";
    static String appId2 = "YOUR_ADCOLONY_APP_ID_2";

    static String interstitialZoneId = "YOUR_ADCOLONY_INTERSTITIAL_ZONE_ID";
    static String rewardedZoneId = "YOUR_ADCOLONY_REWARDED_ZONE_ID";
    static String rewardedZoneId2 = "YOUR_ADCOLONY_REWARDED_ZONE_ID_2";
    static String interstitialZoneId2 = "YOUR_ADCOLONY_INTERSTITIAL_ZONE_ID_2";

}
