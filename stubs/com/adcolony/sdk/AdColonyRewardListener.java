/*
 * Plain stand-in for AdColony's AdColonyRewardListener (ad services are not rebuilt).
 */
package com.adcolony.sdk;

public interface AdColonyRewardListener {
    void onReward(AdColonyReward reward);
}
