/*
 * Lists nearby Wi-Fi networks with signal icons and opens NextActivity for the one tapped, while
 * placing ads around it. onCreate loads a Facebook interstitial that shows itself as soon as it
 * loads and falls back once to an AdMob interstitial on error. It also adds a Facebook banner at
 * the bottom that falls back to the layout's AdMob banner, then either asks to turn Wi-Fi on or
 * starts a scan right away. WifiScanReceiver handles each scan-results broadcast by starting the
 * next scan, rebuilding the shared names and levels lists and resetting the list's adapter and
 * click handler. onDestroy unregisters the receiver and destroys the ads.
 */
package com.brirarix.wifi.password.hacker.prank.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.brirarix.wifi.password.hacker.prank.free.json.AdGate;

import java.util.ArrayList;
import java.util.List;

public class WifiActivity extends Activity implements InterstitialAdListener{

    ListView wifiList;
    TextView titleText, chooseWifiText;
    WifiManager wifiManager;
    WifiListAdapter wifiAdapter;
    List<ScanResult> scanResults;
    WifiInfo connectionInfo;
    String[] ssids;
    ArrayList<String> names;
    WifiScanReceiver scanReceiver;
    int counter = 0;
    int[] wifiIcons = {
            R.drawable.wifi_one,
            R.drawable.wifi_two,
            R.drawable.wifi_three,
            R.drawable.wifi_four,
            R.drawable.wifi_five};
    ArrayList<Integer> levels;
    Boolean adFlag = false;
    AlertDialog.Builder dialogBuilder;
    AdView adView;

    /*
            AdView adView is adMob's banner view
     */

    Typeface typeface;

    /**
     * Set from AdGate in onCreate; being static, it is shared by every instance.
     */
    static Boolean adsEnabled = false;

    com.facebook.ads.AdView fbBannerAd;
    private InterstitialAd adMobInterstitial;
    private com.facebook.ads.InterstitialAd fbInterstitial;
    /**
     * Static, so once any instance has requested the AdMob fallback, later instances skip it until
     * back is pressed on this screen.
     */
    static boolean interstitialRequested = false;


    /**
     * The activity is the listener, so onAdLoaded shows this ad at once and onError switches to
     * AdMob.
     */
    private void loadFacebookInterstitial() {
        fbInterstitial = new com.facebook.ads.InterstitialAd(getApplicationContext(), "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");

        fbInterstitial.setAdListener(this);
        fbInterstitial.loadAd();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wifi_layout);

        try {
            loadFacebookInterstitial();
        } catch (Exception e) {

        }
        adsEnabled = AdGate.isOpen(getApplicationContext());

        try {
            fbBannerAd = new com.facebook.ads.AdView(this, "YOUR_FACEBOOK_BANNER_PLACEMENT_ID", com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            // The banner is added in code along the bottom of botmainlay, at full width.
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.botmainlay);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            relativeLayout.addView(fbBannerAd, params);

            fbBannerAd.setAdListener(new AdListener() {
                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                // A Facebook banner error swaps in the AdMob banner declared in the layout.
                @Override
                public void onError(Ad ad, AdError adError) {

                    try {
                        adView = (AdView) findViewById(R.id.adView);
                        //Create AdRequest object
                        AdRequest adRequest = new AdRequest.Builder().build();
                        //Load AdMob banner
                        adView.loadAd(adRequest);
                    } catch (Exception ex) {
                        ex.printStackTrace();

                    }

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }
            });

            fbBannerAd.loadAd();
        } catch (Exception ex) {
            // If the Facebook banner could not even be built, the AdMob banner is loaded straight
            // away instead.
            ex.printStackTrace();

            try {
                adView = (AdView) findViewById(R.id.adView);
                //Create AdRequest object
                AdRequest adRequest = new AdRequest.Builder().build();
                //Load AdMob banner
                adView.loadAd(adRequest);
            } catch (Exception ex1) {
                ex.printStackTrace();
            }
        }



        chooseWifiText = (TextView) findViewById(R.id.choosewifi);
        chooseWifiText.setText("Choose Wifi to hack");
        // typeface is never assigned in this class, so null is passed and the view keeps its
        // default font.
        chooseWifiText.setTypeface(typeface);

        wifiList = (ListView) findViewById(R.id.listView);
        titleText = (TextView) findViewById(R.id.textView1);
        wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        names = new ArrayList<>();
        levels = new ArrayList<>();

        // Wi-Fi off: a dialog offers to enable it. Yes registers the receiver and turns Wi-Fi on;
        // No turns it off and opens HomePage.
        if(!wifiManager.isWifiEnabled()){

            dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setTitle("Message");
            dialogBuilder.setMessage("Currently Wifi is Disabled. Do u want to enable");
            dialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    scanReceiver = new WifiScanReceiver();
                    wifiManager.startScan();
                    registerReceiver(scanReceiver, new IntentFilter(
                            WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
                    wifiManager.setWifiEnabled(true);
                }
            });

            dialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    wifiManager.setWifiEnabled(false);
                    Intent intent =new Intent(WifiActivity.this,HomePage.class);
                    startActivity(intent);
                }
            });

            dialogBuilder.show();

        }
        else {

            // Wi-Fi on: the receiver is registered for scan-result broadcasts right after the scan
            // request.
            scanReceiver = new WifiScanReceiver();
            wifiManager.startScan();

            registerReceiver(scanReceiver, new IntentFilter(
                    WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        }


    }



    public void showAdMobInterstitial() {
        try {
            // Shown only once loaded; any exception, including one from a null interstitial, is
            // ignored.
            if (adMobInterstitial.isLoaded()) {
                adMobInterstitial.show();
            }
        } catch (Exception e) {

        }
    }

    /*
            Get's called by facebook Interstitial
     */

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    /**
     * fbInterstitial is the only Facebook ad using this listener (the banner has its own), so this
     * fires only for it.
     */
    @Override
    public void onAdLoaded(Ad ad) {

       /*
                show facebook's interstitial ad
        */
        fbInterstitial.show();

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Runs on a Facebook interstitial error; the static flag limits the AdMob fallback to one
        // request until onBackPressed clears it.
        if (!interstitialRequested) {

            try {
                adMobInterstitial = new InterstitialAd(this);
                adMobInterstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
                AdRequest adMobRequest = new AdRequest.Builder().build();
                adMobInterstitial.loadAd(adMobRequest);
            } catch (Exception e) {

            }
            // Attached after loadAd; its onAdLoaded shows the ad through showAdMobInterstitial,
            // which checks isLoaded first.
            adMobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {

                    showAdMobInterstitial();
                }
            });
            interstitialRequested = true;



        }

    }



    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        interstitialRequested = false;  // lets the next visit request an AdMob interstitial again
    }

    @Override
    protected void onDestroy() {
        // The receiver and the ads end with this screen, so none of them reaches its dead views.
        if (scanReceiver != null) {
            unregisterReceiver(scanReceiver);
        }
        if (fbInterstitial != null) {
            fbInterstitial.destroy();
        }
        if (fbBannerAd != null) {
            fbBannerAd.destroy();
        }
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


    public class WifiScanReceiver extends BroadcastReceiver {
        int scanIndex = 0;
        /**
         * Each broadcast rebuilds the list from the latest getScanResults(); names and levels are
         * the same list objects the adapter holds, so clearing them changes what it shows.
         */
        public void onReceive(Context c, Intent intent) {

            // Requesting the next scan here makes scans repeat for as long as the receiver stays
            // registered.
            wifiManager.startScan();
            scanResults = wifiManager.getScanResults();
            connectionInfo = wifiManager.getConnectionInfo();
            ssids = new String[scanResults.size()];
            names.clear();
            levels.clear();




            // Adds one name per result and resets the adapter on each pass, so the list reaches
            // full length only on the last pass.
            for ( scanIndex = 0; scanIndex < scanResults.size(); scanIndex++) {

                ssids[scanIndex] = scanResults.get(scanIndex).SSID.toString();
                names.add(ssids[scanIndex]);
                // Appends every result's level on each outer pass, so 3 results leave 9 entries;
                // the first 3 are still the levels of results 0, 1 and 2, which are the only ones
                // the adapter reads by position.
                for(int k = 0; k< scanResults.size(); k++){
                    ScanResult scanResult = scanResults.get(k);
                    try {
                        levels.add(scanResult.level);
                    }
                    catch (Exception e){

                    }
                }
                wifiAdapter = new WifiListAdapter(getApplicationContext(), names, levels);
                wifiList.setAdapter(wifiAdapter);

                wifiList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The tapped row's SSID goes to NextActivity under "value", which
                        // NextActivity reads to label its screen.
                        Intent nextIntent = new Intent(getApplicationContext(), NextActivity.class);
                        nextIntent.putExtra("value", names.get(position));
                        startActivity(nextIntent);

                    }
                });

            }



        }
    }

}
