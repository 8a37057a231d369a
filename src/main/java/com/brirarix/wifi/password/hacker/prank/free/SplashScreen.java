/*
 * Opening screen that remembers in the "posi" preferences whether the app has run before, then
 * opens HomePage after a 4-second loading dialog. A first launch waits for the lets-go tap, which
 * also writes the flag, and offers privacy and terms pages in WebView dialogs. Later launches hide
 * those views and start the timer at once. Before that, onCreate asks the Application object and a
 * Facebook interstitial to load ads, and when AdGate allows ads, goToHome's timed runnable picks
 * which one to show around the HomePage launch.
 */
package com.brirarix.wifi.password.hacker.prank.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.brirarix.wifi.password.hacker.prank.free.json.AdGate;

public class SplashScreen extends Activity implements InterstitialAdListener {


    Button letsGoButton;
    /**
     * Milliseconds between the goToHome call and the HomePage launch.
     */
    private final int splashDelay = 4000;
    SharedPreferences.Editor editor;
    SharedPreferences preferences;
    boolean isFirst;
    TextView privacyView, termsView;
    private Application app;
    ProgressDialog loadingDialog;
    public static boolean isSplashShown = false;
    /**
     * Created on the main thread, so the delayed runnable runs there too; onDestroy clears it.
     */
    private final Handler handler = new Handler();




    private InterstitialAd interstitialAd;
    boolean interstitialShown = false;




    /**
     * This activity is the listener, but all its callbacks are empty, so the ad appears only when
     * goToHome calls show().
     */
    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(getApplicationContext(), "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");

        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_splash_screen);


        app = (Application) getApplication();


        // Requested here, ahead of the 4-second timer in goToHome that checks app.isAdLoaded().
        app.createInterstitial();
        app.requestAd();
        // Any failure creating or loading the Facebook ad is swallowed, and the splash flow goes
        // on without it.
        try {
            loadInterstitialAd();
        }
            catch (Exception e){

        }



        letsGoButton = (Button) findViewById(R.id.letsgo);
        privacyView = (TextView) findViewById(R.id.privacy);
        termsView = (TextView) findViewById(R.id.terms_and_conditions);



        preferences = getSharedPreferences("posi", MODE_PRIVATE);


        /*

                Display letGoButton if the app is opened for the first time
                "isFirst" returns a boolean from the sharedPreferences
              If value is false we would go to Home activity directly by passing the splash screen

         */


        isFirst = preferences.getBoolean("isFirst", true);

        // Returning user: the onboarding views disappear and the timer starts with no tap needed.
        if (!isFirst) {
            letsGoButton.setVisibility(View.GONE);
            termsView.setVisibility(View.GONE);
            privacyView.setVisibility(View.GONE);

            goToHome();
        } else {
        /*

            The code below registers a click listener to letsGoButton i.e first time user.
          A shared preference to checks whether users opens app for the first time
          or he is a returning user
        */



            letsGoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // One tap starts one timer and one loading dialog.
                    v.setEnabled(false);
                    // commit() writes synchronously, so the flag is stored before the timer
                    // starts, and a later launch takes the returning-user branch.
                    editor = preferences.edit();
                    editor.putBoolean("isFirst", false);
                    editor.commit();


                    goToHome();
                }
            });

            privacyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try
                    {

                    // String.format with no arguments leaves this URL unchanged; any exception
                    // while building the dialog is ignored.
                    showWebPage(String.format("http://cdn.example/moreapps/prank_privacypolicy.html"), "Privacy Policy");}
                    catch (Exception e){

                    }
                }
            });

            termsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try{
                    showWebPage(String.format("http://cdn.example/moreapps/prank_termsandconditions.html"),"Terms and Conditions");
                    }
                    catch (Exception e){

                    }
                }
            });

        }



    }




    /*
        Shows the given page in a dialog with a Close button.
     */



    public void showWebPage(String url, String title) {


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        WebView wv = new WebView(this);
        wv.loadUrl(url);
        wv.setWebViewClient(new WebViewClient() {



            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        builder.setView(wv);

        builder.setNeutralButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }


    /**
     * Each call creates a new dialog and overwrites the field, so hideLoading can dismiss only the
     * latest one.
     */
    public void showLoading() {

        loadingDialog = new ProgressDialog(SplashScreen.this);
        loadingDialog.setMessage("Loading....");
        loadingDialog.show();

    }

    /**
     * Requires showLoading to have run first; until then loadingDialog is null.
     */
    public void hideLoading() {
        loadingDialog.dismiss();

    }

    /*
        Shows the loading dialog, then after splashDelay milliseconds
        opens the home page, showing an interstitial when ads are enabled.
     */

    public void goToHome()  {

        showLoading();
            handler.postDelayed(new Runnable() {


                @Override
                public void run() {

                    // The dialog is dismissed before finish() so it does not outlive the activity.
                    hideLoading();
                    // This method will be executed once the timer is over

                    SplashScreen.this.finish();
                    Intent intent;
                    try {

                        // When AdGate reports ads closed, HomePage opens directly with no ad.
                        if (AdGate.isOpen(getApplicationContext())) {

                            if (app.isAdLoaded()) {
                                // With the Application's ad ready, HomePage starts only from
                                // onAdClosed, so the ad comes first and the home page follows its
                                // dismissal; this listener is the Google Mobile Ads type.
                                app.showAd();
                                app.interstitialAd.setAdListener(new AdListener(){
                                    @Override
                                    public void onAdClosed() {
                                        Intent intent = new Intent(SplashScreen.this, HomePage.class);
                                        startActivity(intent);
                                    }
                                });


                            }
                            else {
                                // Otherwise HomePage starts and the Facebook interstitial loaded
                                // in onCreate is shown over it.
                                intent = new Intent(SplashScreen.this, HomePage.class);
                                startActivity(intent);
                                interstitialAd.show();

                            }

                        } else {
                            intent = new Intent(SplashScreen.this, HomePage.class);
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, splashDelay);

}




    @Override
    protected void onDestroy() {
        // A screen that goes before the delay ends (back, rotation) opens no home page; a
        // recreated one starts its own timer.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();

    }
    /**
     * Each Facebook interstitial callback in this class is empty; the splash flow reacts to none
     * of them.
     */
    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
