/*
 * Plain stand-in for AdColony's AdColonyReward (ad services are not rebuilt).
 */
package com.adcolony.sdk;

public class AdColonyReward {
}
