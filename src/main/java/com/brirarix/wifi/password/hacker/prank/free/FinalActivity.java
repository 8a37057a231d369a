/*
 * Shows a random string as the password of the network name passed in the "value" extra, and
 * offers buttons to copy it or share it. It also runs two chains of ads. A Facebook interstitial
 * is shown as soon as it loads; if it fails, a Google interstitial is tried once until the next
 * back press. A Facebook native ad is drawn into ad_container; if it fails, a native express ad is
 * tried, and if that fails too, a banner is loaded. onDestroy releases the ads.
 */
package com.brirarix.wifi.password.hacker.prank.free;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.brirarix.wifi.password.hacker.prank.free.json.AdGate;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * The Facebook interstitial callbacks are routed to this activity through setAdListener(this) in
 * loadFacebookInterstitial.
 */
public class FinalActivity extends Activity implements InterstitialAdListener{
    TextView passwordView;
    TextView username;
    Button copy,share;
    String name;
    /**
     * Static, so the value read from AdGate at the last onCreate is shared by every instance.
     */
    static Boolean configEnabled = false;
    /**
     * Static and shared across instances. Once set, the Google fallback is not requested again
     * until onBackPressed clears it, even if a new FinalActivity opens.
     */
    static boolean interstitialFallbackRequested = false;

    ClipboardManager clipboard;
    SecureRandom random;
    String password;
    Typeface typeface;
    Boolean isLoaded = false;

    private com.facebook.ads.InterstitialAd interstitialAd;
    private InterstitialAd adMobInterstitial;
    private RelativeLayout adContainer;

    private NativeAd nativeAd;
    private AdChoicesView adChoicesView;
    private LinearLayout nativeAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.third_layout);

        // If the intent has no extras, the exception is swallowed and name stays null. The label
        // then reads "Wifi : null".
        try {


            name = getIntent().getExtras().getString("value");
        }
        catch (Exception e){

        }
        // Each ad load is wrapped separately, so an ad failure cannot stop the password screen
        // from being set up below.
        try {
            loadFacebookInterstitial();
        }
        catch (Exception e){

        }
        try {
            loadNativeAd();
        }
        catch (Exception e){

        }
        configEnabled = AdGate.isEnabled(this.getApplicationContext());
        copy=(Button)findViewById(R.id.copy_btn);
        share=(Button)findViewById(R.id.share_btn);
        passwordView = (TextView)findViewById(R.id.password);

        username=(TextView)findViewById(R.id.username);
        typeface=Typeface.createFromAsset(getAssets(), "fonts/stencilStd.otf");
        passwordView.setTypeface(typeface);
        username.setTypeface(typeface);
        random = new SecureRandom();
        // BigInteger(40, random) is uniform in 0 to 2^40-1. In base 32 each digit carries 5 bits,
        // so the text has at most 8 characters from 0-9 and a-v. For example, 1023 gives "vv",
        // because it has no leading digits.
        password=new BigInteger(40, random).toString(32);
        passwordView.setText("Password : "+password);
        username.setText("Wifi : "+name);

        // USE IF YOU WANT TO COPY TO CLIPBOARD
        copy.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // The clipboard service is fetched on each click and cached in the field. The
                // copied text is the bare password, without the "Password : " label.
                clipboard=( ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                ClipData data=ClipData.newPlainText("password",password);
                clipboard.setPrimaryClip(data);
                Toast.makeText(getApplicationContext(), "Password is copy to Clipboard", Toast.LENGTH_LONG).show();
            }
        });

        // SHARE PASSWORD TO OTHER
        share.setOnClickListener(new View.OnClickListener(){

            public void onClick(View v) {
                // EXTRA_TEXT is put twice below, and a later put under the same key replaces the
                // earlier value in the intent.
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "Password of "+ name + "\nis\n"+password );
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Wifi Hacker Prank");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "Password of "+ name + " is "+password+"\n\n\nDownload Wifi Hacker App from Google Play: https://play.google.com/store/apps/details?id="+getPackageName());
                sharingIntent.setType("text/plain");
                startActivity(Intent.createChooser(sharingIntent, "share via..."));}
        });
    }


    @Override
    public void onBackPressed() {



        // finish runs before super.onBackPressed, which would also finish the activity. The static
        // fallback flag is then cleared so that the next screen can request the Google
        // interstitial again.
        finish();

        super.onBackPressed();
        interstitialFallbackRequested=false;

    }

    @Override
    protected void onDestroy() {
        // The ads end with this screen, so none is shown or bound after it is gone.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        super.onDestroy();
    }
    /**
     * adMobInterstitial is only created in onError. If no Facebook error has happened, the null
     * field throws here and the catch swallows it.
     */
    public void showInterstitial() {
        try{
            if (adMobInterstitial.isLoaded()) {
                adMobInterstitial.show();
            }
        }
        catch (Exception e){

        }

    }

    @Override
    public void onAdClicked(Ad ad) {

    }




    @Override
    public void onInterstitialDismissed(Ad ad) {








    }
    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }



    @Override
    public void onLoggingImpression(Ad ad) {

    }







    /**
     * The Facebook interstitial reports back through this activity's onAdLoaded and onError.
     */
    private void loadFacebookInterstitial() {
        interstitialAd = new com.facebook.ads.InterstitialAd(getApplicationContext(), "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");

        interstitialAd.setAdListener(this);


        interstitialAd.loadAd();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The interstitial is shown the moment it finishes loading, with no user action.
        interstitialAd.show();
    }
    @Override
    public void onError(Ad ad, AdError adError) {
        // The flag makes the Google fallback run at most once per back-press cycle, even if
        // Facebook reports several errors.
        if (!interstitialFallbackRequested) {
            try {
                // If construction throws here, the field stays null and the setAdListener call
                // after the catch will throw.
                adMobInterstitial = new InterstitialAd(FinalActivity.this);
                adMobInterstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
                AdRequest adRequest = new AdRequest.Builder().build();
                adMobInterstitial.loadAd(adRequest);
            }
            catch (Exception e){

            }

            // The listener is attached after loadAd has started. When loading completes,
            // showInterstitial checks isLoaded and shows the ad.
            adMobInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    showInterstitial();
                }
            });
            interstitialFallbackRequested = true;
        }

    }


    private void loadNativeAd() {
        adContainer = (RelativeLayout) findViewById(R.id.ad_container);
        // The layout is inflated with attachToRoot false so it can take adContainer's layout
        // params, then it is added once by hand.
        nativeAdView = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.ad_unit, adContainer, false);
        adContainer.addView(nativeAdView);

        // Create a native ad request
        nativeAd = new NativeAd(this, "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID");

        nativeAd.setAdListener(new com.facebook.ads.AdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback

                try{
                    // A failed Facebook native ad falls back to the Google native express ad.
                    // Exceptions there are only printed.
                    loadNativeExpressAd();
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                 if (nativeAd != null && nativeAd == ad) {
                     try{
                         // The banner area is made visible before populating. A failure here is
                         // printed and does not stop the native ad from being filled in.
                         bannerAdLayout = (RelativeLayout)findViewById(R.id.banner_ad);
                         bannerAdLayout.setVisibility(View.VISIBLE);
                     }
                     catch (Exception e){
                         e.printStackTrace();
                     }


                // Any earlier view registration is dropped so that populateNativeAd can register
                // nativeAdView afresh.
                nativeAd.unregisterView();

                    populateNativeAd(nativeAd, nativeAdView, FinalActivity.this);

                // The handler never consumes a touch, because it always returns false. Touches
                // still go on to the ad's own click handling.
                nativeAd.setOnTouchListener(new View.OnTouchListener() {

                                                // Setting the Touch listner for the Ad View.
                                                public boolean onTouch(View view,
                                                                       MotionEvent motionEvent) {

                                                    switch (motionEvent.getAction()) {
                                                        case MotionEvent.ACTION_DOWN:
                                                            switch (view.getId()) {
                                                                default:
                                                            }

                                                    }
                                                    return false;

                                                }

                                            }

                );
                 }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        // Initiate a request to load an ad.
        nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);

    }
    /**
     * Fills the inflated ad_unit views from the loaded ad, sizes the media view to the cover
     * image's aspect ratio, adds the AdChoices view once, and registers the whole view for clicks.
     */
    public void populateNativeAd(NativeAd ad, View adView, Context context) {
        ImageView adIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
        TextView adTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        TextView adBody = (TextView) adView.findViewById(R.id.native_ad_body);
        MediaView mediaView = (MediaView) adView.findViewById(R.id.native_ad_media);
        Button adCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
        adCallToAction.setBackgroundResource(R.drawable.ad_btn);
        RelativeLayout media = (RelativeLayout) adView.findViewById(R.id.media);

        adCallToAction.setText(ad.getAdCallToAction());
        adCallToAction.setVisibility(View.VISIBLE);
        adTitle.setText(ad.getAdTitle());
        adBody.setText(ad.getAdBody());

        // Download and display the ad icon.
        NativeAd.downloadAndDisplayImage(ad.getAdIcon(), adIcon);

        // Download and display the cover image.
        NativeAd.Image coverImage = ad.getAdCoverImage();
        int width = coverImage.getWidth();
        int height = coverImage.getHeight();
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Before layout, adView.getWidth() is 0, so the screen width is used instead.
        final int adWidth =  adView.getWidth() > 0 ? adView.getWidth() : displayMetrics.widthPixels;
        // The height scales with the width. For example, a 1200x628 cover at adWidth 1080 gives
        // 1080/1200*628 = 565.2, which becomes 565. If the cover width is 0, the double division
        // gives infinity and the cast gives Integer.MAX_VALUE; min then caps it.
        final int imageHeight = (int) ( adWidth / (double) width * height);
        // The media height is capped at a third of the screen height. On a 1920-pixel screen the
        // cap is 640, so 565 is kept.
        mediaView.setLayoutParams(
                new LinearLayout.LayoutParams(adWidth,
                        Math.min(imageHeight, displayMetrics.heightPixels / 3)));
        mediaView.setNativeAd(ad);

        // The field keeps the AdChoices view from being added twice when populate runs again. It
        // goes in at index 1 of the media layout.
        if (adChoicesView == null) {
            adChoicesView = new AdChoicesView(this, ad);
            media.addView(adChoicesView, 1);
        }
        // Register the whole ad view to listen for clicks.
        ad.registerViewForInteraction(adView);
    }
    /**
     * Set only when the native express ad fails, so onDestroy destroys it only in that case.
     */
    private AdView bannerAdView;
    private RelativeLayout bannerAdLayout;
    /**
     * Second step of the native fallback chain. If the express ad loads, its admobnat container is
     * shown; if it fails, the same container is shown with a banner loaded inside it.
     */
    private void loadNativeExpressAd(){
        final RelativeLayout admobLayout = (RelativeLayout) findViewById(R.id.admobnat);
        NativeExpressAdView nativeExpressAdView = (NativeExpressAdView) findViewById(R.id.adView_nat);
        nativeExpressAdView.setAdListener(new AdListener() {

                                  @Override
                                  public void onAdClosed(){
                                      super.onAdClosed();
                                  }

                                  @Override
                                  public void onAdFailedToLoad(int error){
                                      // The container is made visible before the banner load, so
                                      // the banner appears inside it once it loads. Load
                                      // exceptions are only printed.
                                      admobLayout.setVisibility(View.VISIBLE);
                                      bannerAdView = (AdView)findViewById(R.id.adView);
                                      bannerAdView.setVisibility(View.VISIBLE);
                                      try {
                                          AdRequest adRequest = new AdRequest.Builder().build();
                                          bannerAdView.loadAd(adRequest);
                                      }
                                      catch (Exception e){
                                          e.printStackTrace();
                                      }
                                      super.onAdFailedToLoad(error);
                                  }

                                  @Override
                                  public void onAdLoaded(){
                                      super.onAdLoaded();
                                      admobLayout.setVisibility(View.VISIBLE);                                }

                                  @Override
                                  public void onAdOpened(){
                                      super.onAdOpened();
                                  }

                              }

        );
        AdRequest adRequest = new AdRequest.Builder().build();
        nativeExpressAdView.loadAd(adRequest);
    }

}
