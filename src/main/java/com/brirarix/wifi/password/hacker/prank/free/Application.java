/*
 * Holds process-wide fields and one Google interstitial ad for the whole app. The ad calls are
 * meant to be used in order: createInterstitial, then requestAd, then isAdLoaded or showAd.
 */
package com.brirarix.wifi.password.hacker.prank.free;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Application extends android.app.Application {

    /**
     * These static fields live for the whole process and are shared by every screen that reads
     * them.
     */
    static String lastPassword = null;
    static String lastSsid = null;
    static String lastUsername = null;
    static boolean adsLoading = false;
    static boolean adsShown = false;
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate() {
        try {
            // Preloading AsyncTask 
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignore) {

        }

        super.onCreate();
    }


    public void createInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");

    }

    /**
     * This uses the field set by createInterstitial, so it throws if createInterstitial has not
     * run first.
     */
    public void requestAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    public boolean isAdLoaded(){
        return interstitialAd.isLoaded();
    }
    public void showAd(){
        interstitialAd.show();
    }

}
