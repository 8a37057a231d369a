/*
 * Robolectric tests of FullScreenAd, driven through HomePage's static promo fields. Each test sets
 * those fields before building the activity, because onCreate reads them only once. One test
 * checks the market link a tap starts and that close finishes the screen; the other checks that a
 * null banner ends the screen during setup.
 */
package com.brirarix.wifi.password.hacker.prank.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FullScreenAdTest {

    @Test
    public void promoOpensItsStorePageAndCloseFinishes() {
        HomePage.promoBanner = "http://apps.example/promo.png";
        HomePage.promoPackageName = "com.example.promo";
        // setup runs create, start and resume, so the image, the listeners and the finishing state
        // are all in place before the asserts.
        FullScreenAd ad = Robolectric.buildActivity(FullScreenAd.class).setup().get();
        assertFalse(ad.isFinishing());

        ad.findViewById(R.id.promo_image).performClick();
        // The tap's intent is the next started activity, and its data puts the test package name
        // after id= in the market link.
        assertEquals("market://details?id=com.example.promo", shadowOf(ad).getNextStartedActivity().getDataString());
        ad.findViewById(R.id.close).performClick();
        assertTrue(ad.isFinishing());
    }

    @Test
    public void noPromoFinishesAtOnce() {
        HomePage.promoBanner = null;
        assertTrue(Robolectric.buildActivity(FullScreenAd.class).setup().get().isFinishing());
    }
}
