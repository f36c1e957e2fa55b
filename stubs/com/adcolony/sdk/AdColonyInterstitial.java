/*
 * Plain stand-in for AdColony's AdColonyInterstitial (ad services are not rebuilt): it plays
 * once, and a request with the confirmation or results dialog (a rewarded zone's) rewards.
 */
package com.adcolony.sdk;

public class AdColonyInterstitial {
    private final AdColonyInterstitialListener listener;
    private final AdColonyAdOptions options;
    private boolean shown;

    AdColonyInterstitial(AdColonyInterstitialListener listener, AdColonyAdOptions options) {
        this.listener = listener;
        this.options = options;
    }

    public boolean show() {
        if (shown) {
            return false;
        }
        shown = true;
        listener.onOpened(this);
        if (options != null && options.dialogs && AdColony.rewardListener != null) {
            AdColony.rewardListener.onReward(new AdColonyReward());
        }
        listener.onClosed(this);
        return true;
    }

    public boolean isExpired() {
        return shown;
    }
}
