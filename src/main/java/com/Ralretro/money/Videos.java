/*
 * Runs an ad screen where the user requests and shows AdColony interstitial and rewarded ads. When
 * AdColony has no ad to fill, it falls back to one of two preloaded AdMob interstitials or a
 * StartApp ad. onCreateView sets up every SDK and listener, and reads a counter puntaje and a
 * toggle turno from the MisPreferencias store. turno chooses which of two AdColony ID sets and
 * which AdMob unit are used. AdColony closes and rewards and AdMob opens each add one to puntaje
 * and commit it, while a shown AdColony ad or AdMob fallback flips the stored turno between 0 and
 * 1.
 */
package com.Ralretro.money;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyZone;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class Videos extends Fragment {

    /**
     * One AdMob interstitial per turno value: unit 1 is the fallback when turno is 0 and unit 2
     * when turno is 1, both used in onRequestNotFilled.
     */
    private InterstitialAd mInterstitialAd,mInterstitialAd2;
    /**
     * puntaje mirrors the stored counter and is written back after each increment. turno is read
     * once in onCreateView and only its stored copy is changed in the shown code, so the field
     * keeps its value until the view is created again.
     */
    int puntaje,turno;

    String ZONE_ID = "YOUR_ADCOLONY_ZONE_ID";
    String APP_ID = "YOUR_ADCOLONY_APP_ID";
    private com.adcolony.sdk.AdColonyInterstitial ad;
    private AdColonyAdOptions adOptions;
    private com.adcolony.sdk.AdColonyInterstitialListener listener;
    private StartAppAd startAppAd;
    String TAG = "VideosLog";

    ImageView showInterstitialAd = null;
    LottieAnimationView requestInterstitialButton = null;
    /**
     * Holds a filled AdColony ad between onRequestFilled and a tap on the show button; null means
     * nothing is ready, and the button is disabled in that state.
     */
    AdColonyInterstitial adColonyInterstitial = null;
    LottieAnimationView requestRewardedButton = null;
    AdColonyInterstitial adColonyRewarded = null;
    AdColonyRewardListener adColonyRewardListener = null;
    AdColonyInterstitialListener adColonyInterstitialListener;

    LottieAnimationView showButton;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        View view = inflater.inflate(R.layout.fragment_videos, container, false);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle("Boo! Videos");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#2979ff"));

        }
        // The loaded rewarded video belongs to the startAppAd instance, while the fallback paths
        // below call the static StartAppAd.showAd.
        StartAppSDK.init(getActivity(), "YOUR_STARTAPP_APP_ID", true);
        StartAppSDK.setUserConsent(getActivity(), "pas", System.currentTimeMillis(),true);
        startAppAd = new StartAppAd(getActivity());
        startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
        // Both values default to 0 when absent, so a first run starts with a zero count and the
        // first AdColony ID set.
        final SharedPreferences preferencias = getActivity().getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
        puntaje = preferencias.getInt("hjkwqasdftg", 0);
        turno = preferencias.getInt("turno",0);


        MobileAds.initialize(getActivity(), "YOUR_ADMOB_APP_ID");

        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID_1");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd2 = new InterstitialAd(getActivity());
        mInterstitialAd2.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID_2");
        mInterstitialAd2.loadAd(new AdRequest.Builder().build());


                // turno selects the AdColony app and zone IDs. The request buttons below test
                // turno the same way, so their zones come from the set configured here.
                if (turno==0){
            AdColony.configure(getActivity(), Constants.appId, Constants.interstitialZoneId, Constants.rewardedZoneId);
                }else {
            AdColony.configure(getActivity(), Constants.appId2, Constants.interstitialZoneId2, Constants.rewardedZoneId2);





                }


        /**
         * Show an interstitial ad if available.
         */
        showInterstitialAd = view.findViewById(R.id.btnShowAd);
        showInterstitialAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap does nothing unless a filled ad is waiting. Clearing the field and
                // disabling the button after show() means each filled ad is shown once, and a new
                // request must fill before the button works again. The stored turno then flips,
                // for example from 0 to 1, so the next onCreateView configures the second ID set.
                if (adColonyInterstitial != null) {
                    adColonyInterstitial.show();
                    adColonyInterstitial = null;
                    showInterstitialAd.setEnabled(false);
                    SharedPreferences.Editor editorp = preferencias.edit();
                    editorp.commit();
                    if (turno==0){
                        editorp.putInt("turno", 1);
                        editorp.commit();}else{
                        editorp.putInt("turno", 0);
                        editorp.commit();}
                }

            }
        });
        // Starts disabled because no ad has been filled yet; onRequestFilled enables it.
        showInterstitialAd.setEnabled(false);

        /**
         * Request an interstitial ad from AdColony.
         */
        adColonyInterstitialListener = new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial adColonyInterstitial) {
                // The parameter has the same name as the field, so the assignment below needs
                // Videos.this to reach the field.
                Log.i(TAG, "Interstitial - onRequestFilled");

                // Ad passed back in request filled callback, ad can now be shown
                Videos.this.adColonyInterstitial = adColonyInterstitial;
                showInterstitialAd.setEnabled(true);
            }
            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                Log.e(TAG, "Interstitial - onRequestNotFilled");
                SharedPreferences.Editor editorp = preferencias.edit();
                editorp.commit();
                // Fallback when the zone has no ad: turno 0 tries AdMob unit 1 and turno 1 tries
                // unit 2. Only a loaded AdMob ad flips the stored turno; the StartApp path leaves
                // it unchanged, so the same ID set is used next time.
                if (turno==0){

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    editorp.putInt("turno", 1);
                    editorp.commit();
                } else {
                    StartAppAd.showAd(getActivity());

                }}else{
                    if (mInterstitialAd2.isLoaded()) {
                        mInterstitialAd2.show();
                        editorp.putInt("turno", 0);
                        editorp.commit();
                    } else {
                        StartAppAd.showAd(getActivity());

                    }

                }

            }
            @Override
            public void onOpened(AdColonyInterstitial ad) {
                Log.i(TAG, "Interstitial - onOpened");
            }
            @Override
            public void onExpiring(AdColonyInterstitial ad) {
                Log.i(TAG, "Interstitial - onExpiring");
            }
            @Override
            public void onLeftApplication(AdColonyInterstitial ad) {
                Log.i(TAG, "Interstitial - onLeftApplication");
            }
            @Override
            public void onClicked(AdColonyInterstitial ad) {
                Log.i(TAG, "Interstitial - onClicked");
            }
            @Override
            public void onClosed(AdColonyInterstitial ad) {
                Log.i(TAG, "Interstitial - onClosed");
                // Every AdColony close adds one, for both interstitial and rewarded requests; with
                // a stored count of 4, closing an ad stores 5.
                puntaje = puntaje + 1;

                SharedPreferences.Editor editorp = preferencias.edit();
                editorp.putInt("hjkwqasdftg", puntaje);
                editorp.commit();
            }
            @Override
            public void onIAPEvent(AdColonyInterstitial ad, String product_id, int engagement_type) {
                Log.i(TAG, "Interstitial - onIAPEvent");
            }
            @Override
            public void onAudioStarted(AdColonyInterstitial adColonyInterstitial) {
                Log.i(TAG, "Interstitial - onAudioStarted");
            }
            @Override
            public void onAudioStopped(AdColonyInterstitial adColonyInterstitial) {
                Log.i(TAG, "Interstitial - onAudioStopped");
            }


        };
        requestInterstitialButton = view.findViewById(R.id.btnInterstitial);
        requestInterstitialButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is asynchronous; its result arrives later in
                // adColonyInterstitialListener as onRequestFilled or onRequestNotFilled.
                if (turno==0){
                    AdColony.requestInterstitial(Constants.interstitialZoneId, adColonyInterstitialListener);

                }else {
                    AdColony.requestInterstitial(Constants.interstitialZoneId2, adColonyInterstitialListener);
                }

            }


        });

        /**
         * Request a rewarded ad from AdColony.
         */
        adColonyRewardListener = new AdColonyRewardListener() {
            @Override
            public void onReward(AdColonyReward reward) {
                Log.i(TAG, "Rewarded - RewardListener");
                // This adds one apart from onClosed, so when both run for the same rewarded ad the
                // stored count rises by two, for example from 4 to 6.
                puntaje = puntaje + 1;

                SharedPreferences.Editor editorp = preferencias.edit();
                editorp.putInt("hjkwqasdftg", puntaje);
                editorp.commit();

            }
        };
        // The reward listener is registered once here, not passed with each request.
        AdColony.setRewardListener(adColonyRewardListener);
        requestRewardedButton = view.findViewById(R.id.btnRewarded);
        requestRewardedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirmation and results dialogs are enabled only for rewarded requests; the
                // interstitial button passes no options.
                AdColonyAdOptions options = new AdColonyAdOptions()
                        .enableConfirmationDialog(true)
                        .enableResultsDialog(true);
                    // The rewarded zone of the ID set configured for turno. Results go to the
                    // interstitial listener shown above, so onClosed also runs for these ads.
                    AdColony.requestInterstitial(turno == 0 ? Constants.rewardedZoneId : Constants.rewardedZoneId2, adColonyInterstitialListener, options);

            }
        });

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // AdMob counts on open rather than on close, so a fallback ad adds one as soon as
                // it appears, even if it is dismissed at once.
                puntaje = puntaje + 1;

                SharedPreferences.Editor editorp = preferencias.edit();
                editorp.putInt("hjkwqasdftg", puntaje);
                editorp.commit();
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // getActivity can return null when the fragment is no longer attached as the ad
                // closes, hence both checks; the last orientation requested is portrait.
                Activity activity = getActivity();
                if (activity != null)
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                if (activity != null)
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);    }
        });
        mInterstitialAd2.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Same counting as the first unit, written to the same key, so both AdMob units
                // feed one shared counter.
                puntaje = puntaje + 1;

                SharedPreferences.Editor editorp = preferencias.edit();
                editorp.putInt("hjkwqasdftg", puntaje);
                editorp.commit();
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                Activity activity = getActivity();
                if (activity != null)
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                if (activity != null)
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);    }
        });

        return view;
    }
    /**
     * Runs after the framework's resume step and requests an AdColony interstitial in ZONE_ID,
     * using the ad, listener and adOptions fields, whenever ad is null or expired.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Checking if the ad is null or expired
        if (ad == null || ad.isExpired()) {
            // Requesting the ad
            AdColony.requestInterstitial(ZONE_ID, listener, adOptions);
        }
    }

}
