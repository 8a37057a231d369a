/*
 * Shows one full-screen promotional image chosen earlier, reading HomePage's static promoBanner
 * and promoPackageName fields. Picasso loads the image, a tap on it starts a market link for the
 * promoted package, and the close button ends the screen. Both fields must be set before launch,
 * because onCreate reads them only once; with no banner the screen finishes before any layout is
 * set.
 */
package com.brirarix.wifi.password.hacker.prank.free;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * The full-screen promo that HomePage picked: a tap opens its store page, close finishes. With no
 * promo picked it finishes at once.
 */
public class FullScreenAd extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before setContentView, so a screen with nothing to show never inflates its
        // layout or wires its listeners.
        if (HomePage.promoBanner == null) {
            finish();
            return;
        }
        setContentView(R.layout.fullscreen_ad);

        ImageView promoImage = (ImageView) findViewById(R.id.promo_image);
        Picasso.with(getApplicationContext()).load(HomePage.promoBanner).into(promoImage);
        promoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The package name is read when the tap happens; if no app can take the market
                    // link, the exception is dropped and the ad stays open.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(String.format("market://details?id=%1$s", HomePage.promoPackageName))));
                } catch (Exception e) {
                }
            }
        });

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
