/*
 * Runs a tap countdown that awards points and rotates interstitial ads. onCreateView reads the
 * countdown, points and ad turn from the shared preferences file, initialises the ad SDKs, and
 * preloads two AdMob interstitials and a StartApp full-page ad. It then attaches a click listener
 * to the animation. Each tap lowers the countdown and saves it, adds 5 points and resets the
 * countdown to 200 when it runs out, shows an ad every 11th tap, and requests an AdColony
 * interstitial whose callbacks read the same tap counter. The stored turn flips between 0 and 1
 * when an ad is shown and is read back the next time the view is created.
 */
package com.Ralretro.money;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class Cliks extends Fragment {
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    private String mActivityTitle;
    private Toolbar toolbar;
    private InterstitialAd mInterstitialAd;
    private InterstitialAd mInterstitialAd2;
    /**
     * contador is the on-screen countdown, puntaje the points total, numero the tap count at which
     * a filled AdColony ad is shown, and turno picks which ID pair is used; turno is only loaded
     * from preferences and is never changed in memory here.
     */
    int contador, puntaje, numero, turno;
    /**
     * toques counts taps since the last ad and is reset to 0 by the ad paths; toquesmal counts
     * AdColony requests that came back unfilled.
     */
    int toques = 0, toquesmal=0;
    Toast mensaje;
    private StartAppAd startAppAd;
    /**
     * The AdColony app and zone IDs come in pairs: the first pair is used when turno is 0 and the
     * second otherwise, both for configure and for requestInterstitial.
     */
    String APP_ID = "YOUR_ADCOLONY_APP_ID";
    String APP_ID2 = "YOUR_ADCOLONY_APP_ID_2";


    String ZONE_IDS = "YOUR_ADCOLONY_INTERSTITIAL_ZONE_ID";
    String ZONE_IDS2 = "YOUR_ADCOLONY_INTERSTITIAL_ZONE_ID_2";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cliks, container, false);
        ( (MainActivity) getActivity()).getSupportActionBar().setTitle("Boo! Cliks");
        toolbar = view.findViewById(R.id.toolbar);
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);

        // These values live in the private preferences file that Perfil and Tienda also read, so
        // points written here are what those screens show; the countdown starts at 200 on first
        // run.
        final SharedPreferences prefs = getActivity().getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
        contador = prefs.getInt("contador", 200);
        puntaje = prefs.getInt("hjkwqasdftg", 0);
        turno = prefs.getInt("turno", 0);
        MobileAds.initialize(getActivity(), "YOUR_ADMOB_APP_ID");


        // Both AdMob interstitials are preloaded so the click handler can check isLoaded() and
        // show the one the current turn selects without waiting.
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd2 = new InterstitialAd(getActivity());
        mInterstitialAd2.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID_2");
        mInterstitialAd2.loadAd(new AdRequest.Builder().build());



        // The StartApp full-page ad is the fallback shown when the selected AdMob interstitial is
        // not ready at the 11th tap.
        StartAppSDK.init(getActivity(),"YOUR_STARTAPP_APP_ID", true);
        StartAppSDK.setUserConsent(getActivity(), "pas", System.currentTimeMillis(), true);
        startAppAd = new StartAppAd(getActivity());
        startAppAd.loadAd(StartAppAd.AdMode.FULLPAGE);



        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setHomeButtonEnabled(true);

        final LottieAnimationView animationView = view.findViewById(R.id.animation_view3);
        final TextView txtcontador = view.findViewById(R.id.txtcontador);
        // Math.random() is in [0,1), so numero is an integer from 5 to 14; for example 0.37 gives
        // 8.7, truncated to 8.
        numero = (int) (Math.random() * 10 + 5);

        // AdColony is configured with the ID pair for the stored turn, so the zone requested on
        // each tap belongs to the configured app.
        if(turno==0){
            AdColony.configure(getActivity(), APP_ID, ZONE_IDS);
        }
        else{
            AdColony.configure(getActivity(), APP_ID2, ZONE_IDS2);
        }
        txtcontador.setText(contador + "");
        animationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The decremented countdown is committed on every tap, so leaving the screen keeps
                // progress.
                contador--;
                toques++;

                final SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("contador", contador);
                editor.commit();

                // The check runs after the decrement, so starting from 200 the 199th tap brings
                // the countdown to 1, awards 5 points and restarts it at 200.
                if (contador <= 1) {
                    contador = 200;
                    puntaje = puntaje + 5;
                    editor.putInt("hjkwqasdftg", puntaje);
                    editor.putInt("contador", 200);
                    editor.commit();

                    // The orientation is set to landscape and then straight back to portrait; both
                    // calls check for null because getActivity() returns null once the fragment is
                    // detached.
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }

                    if (activity != null) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                }
                // On the 11th tap the interstitial for the stored turn is shown and the opposite
                // turn is saved; if that interstitial is not loaded, a StartApp ad is shown
                // instead and the turn is left as it was. toques returns to 0 either way.
                if(toques==11) {
                    if(turno==0) {
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                            editor.putInt("turno", 1);
                            editor.commit();
                        } else {
                            StartAppAd.showAd(getActivity());
                        }
                    }
                    if(turno==1) {
                        if (mInterstitialAd2.isLoaded()) {
                            mInterstitialAd2.show();
                            editor.putInt("turno", 0);
                            editor.commit();
                        } else {
                            StartAppAd.showAd(getActivity());
                        }
                    }
                    toques=0;
                }

                // A new listener is built on each tap and passed to requestInterstitial below; its
                // callbacks run later and see toques as it is at that moment.
                AdColonyInterstitialListener listener = new AdColonyInterstitialListener() {

                    @Override
                    public void onRequestFilled(final AdColonyInterstitial ad) {
                        //Ad passed in is available to show.
                        final SharedPreferences.Editor editor = prefs.edit();
                        editor.putInt("contador", contador);
                        editor.commit();

                        // A filled AdColony ad is shown only when toques equals numero exactly at
                        // callback time. Showing it resets toques and saves the opposite turn.
                        if(toques==numero) {

                            ad.show();
                            toques = 0;
                            if (turno == 0) {
                                editor.putInt("turno", 1);
                                editor.commit();
                            } else {
                                editor.putInt("turno", 0);
                                editor.commit();
                            }

                        }
                    }
                    @Override
                    public void onRequestNotFilled(AdColonyZone zone) {
                        //Ad request was not filled
                        final SharedPreferences.Editor editor = prefs.edit();
                        editor.commit();

                        // When AdColony has nothing to show and toques is exactly 20, the AdMob
                        // interstitial for the current turn is shown if loaded and the turn
                        // flipped; toques resets at 20 whether or not an ad appeared.
                        if(toques==20) {
                            if (turno == 0) {
                                if (mInterstitialAd.isLoaded()) {
                                    mInterstitialAd.show();
                                    editor.putInt("turno", 1);
                                    editor.commit();
                                }
                            }
                            if (turno == 1) {
                                if (mInterstitialAd2.isLoaded()) {
                                    mInterstitialAd2.show();
                                    editor.putInt("turno", 0);
                                    editor.commit();
                                }
                            }

                            toques = 0;
                        }
                        toquesmal++;
                    }
                };


                // Both AdMob listeners are reassigned on every tap; only their onAdClosed hooks do
                // work, repeating the landscape-then-portrait orientation request once the ad is
                // dismissed.
                mInterstitialAd.setAdListener(new AdListener(){

            public void onAdLoaded(){

            }

                    public void onAdFailedToLoad(int errorCode){

                    }

                    public void onAdOpened(){

                    }

                    public void onAdLeftApplication(){

                    }

                    public void onAdClosed(){


                        Activity activity = getActivity();
                        if(activity != null){
                            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        }

                        if(activity != null){
                            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        }


                    }
                });

                mInterstitialAd2.setAdListener(new AdListener(){

                    // A completed load of the second interstitial takes one more step off the
                    // in-memory countdown; this is not committed here and is saved with the next
                    // tap's commit.
                    public void onAdLoaded(){
                        contador--;
                    }

                    public void onAdFailedToLoad(int errorCode){

                    }

                    public void onAdOpened(){

                    }

                    public void onAdLeftApplication(){

                    }

                    public void onAdClosed(){


                        Activity activity = getActivity();
                        if(activity != null){
                            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        }

                        if(activity != null){
                            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        }


                    }
                });

                // The zone requested follows the stored turn, matching the ID pair AdColony was
                // configured with in onCreateView.
                AdColony.requestInterstitial(turno == 0 ? ZONE_IDS : ZONE_IDS2, listener);
                // The label shows the in-memory countdown, which is already back at 200 if this
                // tap finished a round.
                txtcontador.setText(contador + "");
            }

        });
        return  view;

    }
}
