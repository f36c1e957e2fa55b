/*
 * Plain stand-in for AdColony's AdColonyAdOptions (ad services are not rebuilt).
 */
package com.adcolony.sdk;

public class AdColonyAdOptions {
    boolean dialogs;

    public AdColonyAdOptions enableConfirmationDialog(boolean enable) {
        dialogs |= enable;
        return this;
    }

    public AdColonyAdOptions enableResultsDialog(boolean enable) {
        dialogs |= enable;
        return this;
    }
}
