/*
 * Home screen of the prank app. It wires buttons, an animated rocket, three promo tiles, a native
 * ad with a banner fallback and a launch counter that controls a rating prompt. When the network
 * is up, AppListTask downloads a JSON chart list off the main thread and sorts its sections into
 * the public static collections. On the main thread it then loads the top three icons into the
 * tiles and picks a full-screen promo. Tile clicks read topApps at click time and fall back to
 * fixed package names when offline, when the list is still short, or on any error. Back press
 * opens MainadActivity instead of leaving the page.
 */
package com.brirarix.wifi.password.hacker.prank.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.brirarix.wifi.password.hacker.prank.free.json.AdGate;
import com.brirarix.wifi.password.hacker.prank.free.json.AppSection;
import com.brirarix.wifi.password.hacker.prank.free.json.BannerItem;
import com.brirarix.wifi.password.hacker.prank.free.json.MainadActivity;
import com.brirarix.wifi.password.hacker.prank.free.json.UrlReader;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePage extends Activity implements InterstitialAdListener {

    /**
     * Keyed by chart name. Each item of a section is put under that section's name, so only the
     * last item of each section is kept. For example, a "GAMES" chart with three items leaves only
     * the third one under "GAMES".
     */
    public static HashMap<String, BannerItem> appsByName;
    /**
     * One AppSection per chart not named TOP3, FULL SCREEN ADS or FULL, in the order of the JSON
     * array.
     */
    public static ArrayList<AppSection> appCategories;
    /**
     * Tiles 1 to 3 read indexes 0 to 2 of this list. While it holds fewer items, their clicks go
     * to the catch and open the fixed package instead.
     */
    public static ArrayList<BannerItem> topApps;
    static int visibleCount = 6;
    ImageView startButton, rateAppButton, shareAppButton, fbButton, rotationButton;
    /**
     * Set in onCreate from the network check and read by the tile click handlers when clicked.
     */
    public static Boolean isOnline = false;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    ImageView animImage1, animImage2, animImage3;
    /**
     * Working fields of AppListTask's parse loop, overwritten on each turn.
     */
    String appsJson;
    JSONArray chartsArray;
    JSONObject chartObject;
    JSONArray itemsArray;
    /**
     * Made new for each chart, so every AppSection gets its own list.
     */
    ArrayList<BannerItem> currentApps;
    ArrayList<BannerItem> fullScreenApps;
    static boolean adShown = false;
    private int launchCount;
    /**
     * promoBanner and promoPackageName are set at the end of showAppIcons. They stay null until a
     * fetched full-screen promo has a package that is not installed.
     */
    static String promoBanner;
    static String promoPackageName;
    Boolean adsLoaded = false;
    /**
     * onBackPressed writes mainAdPending and mainAdShown.
     */
    static boolean mainAdPending = false;
    public static boolean mainAdShown = false;
    /**
     * Assigned only when the native ad fails to load, so it can still be null in onDestroy.
     */
    AdView adView;

    private RelativeLayout adContainer;
    private LinearLayout adUnitView;
    private NativeAd nativeAd;
    /**
     * Created at most once, so a second ad load does not add a second AdChoices view to the media
     * layout.
     */
    private AdChoicesView adChoicesView;
    private RelativeLayout bannerAdContainer;

    private int bannerIndex = 0;

    ArrayList<BannerItem> fullApps;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        // The lists are made before AppListTask starts, since it fills them.
        appsByName = new HashMap<String, BannerItem>();
        appCategories = new ArrayList<AppSection>();
        topApps = new ArrayList<BannerItem>();
        fullScreenApps = new ArrayList<BannerItem>();
        fullApps = new ArrayList<BannerItem>();

        // With a network, AppListTask fetches and parses the promo list. Without one, SplashTask
        // only waits a second and changes nothing on screen.
        if (AdGate.isNetworkAvailable(getApplicationContext())) {

            try {
                new AppListTask().execute();
            } catch (Exception e) {

            }
        } else {
            try {
                new SplashTask().execute();
            } catch (Exception e) {

            }
        }
        // Must come after setContentView, because it looks up ad_container in the home layout.
        setupNativeAd();

        try {
            prefs = PreferenceManager.getDefaultSharedPreferences(this);
            // "posi" holds the number of earlier launches. The first launch reads 0 and stores 1.
            launchCount = prefs.getInt("posi", 0);

            prefsEditor = prefs.edit();
            prefsEditor.putInt("posi", launchCount + 1);
            prefsEditor.commit();
        } catch (Exception e) {
        }

        try {
            prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // launchCount is the value read before this launch's increment, so the prompt appears
            // from the fourth launch (read 3) through the fifty-first (read 50). Choosing YES
            // stores 51, which ends it. Choosing NO leaves the count rising, so the prompt returns
            // on every launch up to that point.
            if (launchCount >= 3 && launchCount <= 50) {
                showRateDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
//---------------------------------------Init--------------------------------------------
        isOnline = AdGate.isNetworkAvailable(getApplicationContext());
        startButton = (ImageView) findViewById(R.id.button_start);
        rateAppButton = (ImageView) findViewById(R.id.button_rateapp);
        shareAppButton = (ImageView) findViewById(R.id.button_shareapp);
        fbButton = (ImageView) findViewById(R.id.button_fb);
        rotationButton = (ImageView) findViewById(R.id.rotation_button);
        animImage1 = (ImageView) findViewById(R.id.anim1);
        animImage2 = (ImageView) findViewById(R.id.anim2);
        animImage3 = (ImageView) findViewById(R.id.anim3);
        // Runs first with the layout's own tile images. showAppIcons calls it again after the
        // fetched icons load.
        startAnimations();
        rotationButton.setBackgroundResource(R.drawable.framesanim);

        // The cast needs the framesanim drawable to be a frame animation list, or it throws and
        // onCreate fails.
        AnimationDrawable rocketAnimation = (AnimationDrawable) rotationButton.getBackground();
        rocketAnimation.start();

        startButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(HomePage.this, WifiActivity.class);
                startActivity(intent1);
            }
        });
        // This button opens MainadActivity, not a store rating page.
        rateAppButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(HomePage.this, MainadActivity.class);
                startActivity(intent1);

            }
        });
        shareAppButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    startActivity(createShareIntent());
                } catch (Exception e) {
                }
            }
        });
        fbButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String
                            .format("https://play.google.com/store/apps/developer?id=Sample+Apps")));
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });

        // Online, this opens the store page of the first top app. An empty list throws
        // IndexOutOfBoundsException, which the catch turns into the fixed package.
        animImage1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    if (isOnline) {
                        openMarketPage(topApps.get(0).getPackageName());
                    } else {
                        openMarketPage("com.onexsoftech.callernameannouncer");
                    }
                } catch (Exception e) {
                    openMarketPage("com.onexsoftech.callernameannouncer");
                }
            }
        });

        // Same as the first tile, with index 1 and its own fallback package.
        animImage2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    if (isOnline) {
                        openMarketPage(topApps.get(1).getPackageName());
                    } else {
                        openMarketPage("com.onexsoftech.gpsroutefinder");
                    }
                } catch (Exception e) {
                    openMarketPage("com.onexsoftech.gpsroutefinder");
                }
            }
        });

        // Same as the first tile, with index 2 and its own fallback package.
        animImage3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    if (isOnline) {
                        openMarketPage(topApps.get(2).getPackageName());
                    } else {
                        openMarketPage("com.onexsoftech.fingerbloodpressureprank");
                    }
                } catch (Exception e) {
                    openMarketPage("com.onexsoftech.fingerbloodpressureprank");
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            getMenuInflater().inflate(R.menu.menushare, menu);
        } catch (Exception e) {
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays true for the five known items even when their startActivity fails silently. Other
        // items go to the superclass.
        boolean handled = true;
        int itemId = item.getItemId();

        if (itemId == R.id.menu_share) {
            try {
                startActivity(createShareIntent());

            } catch (Exception e) {
            }

        } else if (itemId == R.id.menu_like) {
            try {
                // Store page of this app itself, found through its own package name.
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(String.format("market://details?id=%1$s",
                        getPackageName()))));
            } catch (Exception e) {
            }
        } else if (itemId == R.id.menu_more) {

            try {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(String.format("market://search?q=pub:Sample+Apps"))));
            } catch (Exception e) {

            }
        } else if (itemId == R.id.aboutus) {
            try {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(String
                        .format("http://www.sampleapps.example"))));
            } catch (Exception e) {
            }

        } else if (itemId == R.id.likeus) {
            try {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(String
                        .format("https://www.facebook.com/SampleApps"))));
            } catch (Exception e) {
            }

        } else {
            handled = super.onOptionsItemSelected(item);

        }

        return handled;
    }

    /**
     * Builds a plain-text send intent with a store link made from this app's package name. The
     * share button and the share menu item both use it.
     */
    private Intent createShareIntent() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Wifi Password Hacker prank App");
        shareIntent.putExtra(Intent.EXTRA_TEXT,
                "Please Download Wifi Password Hacker prank App from Google Play: " + "https://play.google.com/store/apps/details?id=" + getPackageName());
        return shareIntent;
    }

    public void startAnimations() {
        // One Animation instance is set on all three tiles, so they share the same timing.
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.zoomin);
        animImage1.setAnimation(anim);
        animImage2.setAnimation(anim);
        animImage3.setAnimation(anim);
    }

    /**
     * Only sleeps for one second in the background. onPostExecute passes on to AsyncTask's own
     * onPostExecute, so nothing runs on the main thread afterwards.
     */
    private class SplashTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Thread.sleep(1000);

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            onDelayFinished(result);
        }

        protected void onDelayFinished(Void result) {
            super.onPostExecute(result);
        }

    }

    /**
     * doInBackground parses the charts off the main thread. onPostExecute then runs showAppIcons
     * on the main thread, after parsing is done.
     */
    private class AppListTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @SuppressLint("NewApi")
        @Override
        protected Void doInBackground(Void... params) {

            appsJson = UrlReader.readUrl("http://apps.example/applinks/charts/all/all");
            try {
                // A JSONException from the text or from a missing key stops the loop where it
                // happens. Sections and items added before that point stay in the lists.
                chartsArray = new JSONArray(appsJson);
                for (int i = 0; i < chartsArray.length(); i++) {
                    AppSection category = new AppSection();
                    currentApps = new ArrayList<BannerItem>();
                    chartObject = chartsArray.getJSONObject(i);
                    itemsArray = chartObject.getJSONArray("items");
                    category.setName(chartObject.getString("name"));

                    // The chart name picks the target: TOP3 goes to topApps, FULL SCREEN ADS to
                    // fullScreenApps, FULL to fullApps, and every other name becomes an
                    // AppSection.
                    if (chartObject.getString("name").equals("TOP3")) {

                        for (int j = 0; j < itemsArray.length(); j++) {
                            BannerItem item = parseApp(j, itemsArray);
                            topApps.add(item);
                        }
                        // The list returned by sortApps replaces topApps, so the tiles use its
                        // order.
                        topApps = new AdGate().sortApps(topApps);
                    } else if (chartObject.getString("name").equals("FULL SCREEN ADS")) {

                        // Not sorted here. showAppIcons passes it to sortApps before choosing a
                        // promo.
                        for (int j = 0; j < itemsArray.length(); j++) {
                            BannerItem item = parseApp(j, itemsArray);
                            fullScreenApps.add(item);
                        }
                    } else if (chartObject.getString("name").equals("FULL")) {
                        for (int j = 0; j < itemsArray.length(); j++) {
                            BannerItem item = parseApp(j, itemsArray);
                            fullApps.add(item);
                        }

                    } else {
                        for (int j = 0; j < itemsArray.length(); j++) {
                            BannerItem item = parseApp(j, itemsArray);
                            currentApps.add(item);
                            appsByName.put(chartObject.getString("name"), item);
                        }
                        category.setApps(currentApps);
                        appCategories.add(category);
                    }
                }
            } catch (JSONException e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            showAppIcons(result);
        }

        @SuppressLint("NewApi")
        protected void showAppIcons(Void result) {
            try {
                // If topApps has fewer than three items, the loads for the existing indexes still
                // start. The exception then skips the rest, including startAnimations, and is
                // swallowed.
                Picasso.with(getApplicationContext()).load(topApps.get(0).getImageUrl()).into(animImage1);
                Picasso.with(getApplicationContext()).load(topApps.get(1).getImageUrl()).into(animImage2);
                Picasso.with(getApplicationContext()).load(topApps.get(2).getImageUrl()).into(animImage3);

                startAnimations();
            } catch (Exception e) {

            }
            AdGate gate = new AdGate();
            gate.sortApps(fullScreenApps);

            // pick the first full screen promo whose app is not installed yet
            for (int i = 0; i < fullScreenApps.size(); i++) {
                // If every promo app is installed, or the list is empty, the loop ends without a
                // pick and the static promo fields keep their earlier values.
                if (!AdGate.isInstalled(fullScreenApps.get(i).getPackageName(), getApplicationContext())) {
                    promoBanner = fullScreenApps.get(i).getBanner();
                    promoPackageName = fullScreenApps.get(i).getPackageName();
                    break;
                }
            }
        }
    }

    /**
     * Reads fourteen fixed keys from one array element. Any missing key or wrong type throws
     * JSONException, which ends the whole parse in doInBackground. org.json also accepts
     * "true"/"false" strings for is_web and numeric strings for order.
     */
    public BannerItem parseApp(int index, JSONArray appsArray) throws JSONException {
        JSONObject appObject = appsArray.getJSONObject(index);

        BannerItem item = new BannerItem();
        item.setName(appObject.getString("name"));
        item.setBanner(appObject.getString("banner"));
        item.setCategory(appObject.getString("category"));
        item.setApp(appObject.getString("app"));
        item.setDesc(appObject.getString("desc"));
        item.setDownloads(appObject.getString("downloads"));
        item.setId(appObject.getString("id"));
        item.setImage(appObject.getString("image"));
        item.setIsWeb(appObject.getBoolean("is_web"));
        item.setOrder(appObject.getInt("order"));
        item.setPackageName(appObject.getString("package_name"));
        item.setRating(appObject.getString("rating"));
        item.setTrackingUrl(appObject.getString("tracking_url"));
        item.setUrl(appObject.getString("url"));
        return item;
    }

    public void openMarketPage(String name) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(String.format("market://details?id=%1$s", name)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            this.startActivity(intent);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        // The native ad and the banner end with this page, so neither keeps it or binds to it.
        nativeAd.destroy();
        // Null unless the native ad's onError ran and assigned the fallback banner.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * super.onBackPressed is never called, so back does not finish this page. It opens
     * MainadActivity and records it as shown and no longer pending.
     */
    @Override
    public void onBackPressed() {
        try {
            startActivity(new Intent(HomePage.this, MainadActivity.class));
            mainAdShown = true;
            mainAdPending = false;

        } catch (Exception e) {

        }
    }


    /**
     * Shown from onCreate when the launch count is between 3 and 50.
     */
    private void showRateDialog() {

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Rate App");
        alert.setMessage("Love this App..?\nPlease take a moment to rate it.");
        alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                // Uses the prefs read in onCreate, which is shown before this dialog can appear.
                SharedPreferences.Editor editor = prefs.edit();
                // Sets the stored launch count past 50, so the rating prompt does not come again.
                editor.putInt("posi", 51);
                editor.commit();
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(String.format("market://details?id=%1$s",
                            getPackageName())));
                    startActivity(intent);

                } catch (Exception e) {
                    // Reached when no app can handle the market URI. The count is already set to
                    // 51, so the prompt does not return.
                    Toast.makeText(HomePage.this, "Exception occured", Toast.LENGTH_SHORT).show();
                }
            }
        });

        alert.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });


        alert.show();

    }


    /**
     * The InterstitialAdListener callbacks below are empty, so interstitial events are ignored by
     * this page.
     */
    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    /**
     * Inflates the ad_unit layout into ad_container, then creates the native ad and sets its
     * listener. It starts the load last, so the view and the listener exist before any callback.
     */
    private void setupNativeAd() {
        adContainer = (RelativeLayout) findViewById(R.id.ad_container);
        // Inflated with attachToRoot false and added on the next line, so the layout's parameters
        // come from ad_container.
        adUnitView = (LinearLayout) LayoutInflater.from(HomePage.this).inflate(R.layout.ad_unit, adContainer, false);
        adContainer.addView(adUnitView);


        nativeAd = new NativeAd(this, "YOUR_PLACEMENT_ID");

        nativeAd.setAdListener(new AdListener() {

            // On a native ad failure, the admobnat area is shown and a Google banner request is
            // loaded into adView instead.
            @Override
            public void onError(Ad ad, AdError error) {
                try {

                    RelativeLayout relAdmobView = (RelativeLayout) findViewById(R.id.admobnat);
                    relAdmobView.setVisibility(View.VISIBLE);

                    adView = (AdView) findViewById(R.id.adView);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Ignores callbacks for any ad object other than the current one.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }

                try {
                    bannerAdContainer = (RelativeLayout) findViewById(R.id.banner_ad);
                    bannerAdContainer.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Drops any earlier registration before bindNativeAd registers the unit again.
                nativeAd.unregisterView();
                bindNativeAd(nativeAd, adUnitView, HomePage.this);
                // The switch has only a default branch, and the listener returns false, so touches
                // pass on to the ad's normal click handling.
                nativeAd.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        int action = event.getAction();
                        if (action == MotionEvent.ACTION_DOWN) {
                            final int btnId = v.getId();
                            switch (btnId) {
                                default:
                                    break;
                            }
                        }
                        return false;
                    }
                });
            }

            @Override
            public void onAdClicked(Ad ad) {

            }


            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // Caches all media before onAdLoaded, so bindNativeAd can read the cover image size.
        nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
    }

    /**
     * Fills the ad unit's views from the ad's metadata and sizes the media view. It adds the
     * AdChoices view once, then registers the whole unit for clicks.
     */
    public void bindNativeAd(final NativeAd nativeAd, final View adUnitView, Context context) {
        // Create native UI using the ad metadata.
        ImageView nativeAdIcon = (ImageView) adUnitView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) adUnitView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = (TextView) adUnitView.findViewById(R.id.native_ad_body);
        MediaView nativeAdMedia = (MediaView) adUnitView.findViewById(R.id.native_ad_media);
        Button nativeAdCallToAction = (Button) adUnitView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setBackgroundResource(R.drawable.ad_btn);

        RelativeLayout mediaLayout = (RelativeLayout) adUnitView.findViewById(R.id.media);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(View.VISIBLE);
        nativeAdTitle.setText(nativeAd.getAdTitle());
        nativeAdBody.setText(nativeAd.getAdBody());
        NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);
        NativeAd.Image adCoverImage = nativeAd.getAdCoverImage();
        int imgWidth = adCoverImage.getWidth();
        int imgHeight = adCoverImage.getHeight();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int newwidth;
        // The unit has width 0 before it is laid out, so the screen width is used instead.
        if (adUnitView.getWidth() > 0) {
            newwidth = adUnitView.getWidth();
        } else {
            newwidth = metrics.widthPixels;
        }
        double ratio = (double) newwidth / (double) imgWidth;
        // Scales the cover height to the chosen width. For example, a 1200x627 cover at width 1080
        // gives a ratio of 0.9 and a height of 564.
        int newheight = (int) (ratio * imgHeight);

        // The height is capped at a third of the screen. On a 1920-pixel-high screen the cap is
        // 640, so 564 stays, while a square 1080 cover is cut to 640.
        nativeAdMedia.setLayoutParams(new LinearLayout.LayoutParams(newwidth, Math.min(newheight, metrics.heightPixels / 3)));
        nativeAdMedia.setNativeAd(nativeAd);

        if (null == adChoicesView) {
            adChoicesView = new AdChoicesView(HomePage.this, nativeAd);
            // Inserted at index 1 of the media layout, so it follows the first child in drawing
            // order.
            mediaLayout.addView(adChoicesView, 1);
        }
        // The whole unit is registered, so a tap anywhere on it counts as an ad click.
        nativeAd.registerViewForInteraction(adUnitView);
    }

}
