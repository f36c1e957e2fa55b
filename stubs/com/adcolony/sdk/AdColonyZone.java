/*
 * Plain stand-in for AdColony's AdColonyZone (ad services are not rebuilt).
 */
package com.adcolony.sdk;

public class AdColonyZone {
}
