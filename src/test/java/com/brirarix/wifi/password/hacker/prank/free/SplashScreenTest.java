/*
 * Robolectric tests of SplashScreen's first-run and returning-run paths, its privacy link, and its
 * timed hand-off to HomePage. The first-run flag lives in the "posi" shared preferences under
 * isFirst, and tests write it before building the activity to pick a path.
 * assertHomePageAfterDelay brackets the hand-off: nothing is started 3900 ms after it is called,
 * and by 4100 ms HomePage has been started and the splash is finishing.
 */
package com.brirarix.wifi.password.hacker.prank.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    /** The start as the host does it: a new user launches SplashScreen and taps "Let's go". */
    @Test
    public void firstLaunchWaitsForLetsGoThenOpensHomePage() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        View letsGo = splash.findViewById(R.id.letsgo);
        assertEquals(View.VISIBLE, letsGo.getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.privacy).getVisibility());

        letsGo.performClick();
        // The tap stores isFirst as false, so the next launch takes the returning path.
        assertFalse(splash.getSharedPreferences("posi", Context.MODE_PRIVATE).getBoolean("isFirst", true));
        assertHomePageAfterDelay(splash);
    }

    @Test
    public void returningLaunchHidesTheButtonAndLinksAndGoesHomeOnceThoughRotated() {
        // Written before build, so onCreate already sees a returning user.
        RuntimeEnvironment.getApplication().getSharedPreferences("posi", Context.MODE_PRIVATE)
                .edit().putBoolean("isFirst", false).commit();
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
        SplashScreen splash = controller.get();
        assertEquals(View.GONE, splash.findViewById(R.id.letsgo).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.privacy).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.terms_and_conditions).getVisibility());

        // 2000 ms pass before the rotation, yet nothing opens 3900 ms after the recreate, so the
        // recreated screen waits its own full delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        splash = controller.recreate().get();
        assertHomePageAfterDelay(splash);
        // A second empty result shows that only one HomePage was started for both instances.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void privacyLinkOpensThePolicyPageInADialog() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        splash.findViewById(R.id.privacy).performClick();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Privacy Policy", shadowOf(dialog).getTitle().toString());
        WebView page = (WebView) shadowOf(dialog).getView();
        // The dialog's view is the WebView itself, and the policy page address is the last URL it
        // loaded.
        assertEquals("http://cdn.example/moreapps/prank_privacypolicy.html", shadowOf(page).getLastLoadedUrl());
    }

    private void assertHomePageAfterDelay(SplashScreen splash) {
        // Idling for a set time runs only the tasks due by then, so the two calls check both sides
        // of the hand-off time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomePage.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
