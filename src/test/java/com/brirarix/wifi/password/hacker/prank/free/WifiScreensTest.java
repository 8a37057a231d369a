/*
 * Robolectric tests that walk the Wi-Fi screens in order. WifiActivity lists scan results,
 * NextActivity plays a timed hacking show for the chosen network, and FinalActivity shows a
 * made-up password to copy or share. Each screen gets the network name from the one before as the
 * "value" extra. The hacking test uses HeldTasks, so the test rather than a clock ends
 * NextActivity's background wait.
 */
package com.brirarix.wifi.password.hacker.prank.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowScanResult;

@RunWith(RobolectricTestRunner.class)
public class WifiScreensTest {

    /**
     * The application context, used for the system services and broadcasts shared by every
     * activity the tests build.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void scanResultsListNetworksWithTheirSignalIconsAndATapOpensTheHack() {
        ActivityController<WifiActivity> controller = Robolectric.buildActivity(WifiActivity.class).setup();
        WifiActivity wifi = controller.get();
        WifiManager manager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Signal levels of -65, -85 and -105 are set so each network lands on a different bar
        // icon.
        shadowOf(manager).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("Home", "00:00:00:00:00:01", "[WPA2]", -65, 2412),
                ShadowScanResult.newInstance("Cafe", "00:00:00:00:00:02", "[WPA2]", -85, 2437),
                ShadowScanResult.newInstance("Far", "00:00:00:00:00:03", "[WPA2]", -105, 2462)));
        // Each broadcast starts a new scan, which posts another: run one task, not idle().
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        shadowOf(Looper.getMainLooper()).runOneTask();

        ListView list = (ListView) wifi.findViewById(R.id.listView);
        ListAdapter adapter = list.getAdapter();
        // One row per scan result, in the order the scan returned them.
        assertEquals(3, adapter.getCount());
        String[] names = {"Home", "Cafe", "Far"};
        // -65 shows wifi_five, -85 shows wifi_three and -105 shows wifi_one, and every row reads
        // Secured.
        int[] icons = {R.drawable.wifi_five, R.drawable.wifi_three, R.drawable.wifi_one};
        for (int i = 0; i < 3; i++) {
            View row = adapter.getView(i, null, list);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.names)).getText().toString());
            assertEquals("Secured", ((TextView) row.findViewById(R.id.levels)).getText().toString());
            assertEquals(icons[i], shadowOf(((ImageView) row.findViewById(R.id.images)).getDrawable()).getCreatedFromResId());
        }

        // Position 1 is Cafe, which must reach NextActivity as the value extra.
        list.performItemClick(null, 1, 1);
        Intent next = shadowOf(wifi).getNextStartedActivity();
        assertEquals(NextActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Cafe", next.getStringExtra("value"));

        // After destroy no receiver for scan results remains, so the activity unregisters what it
        // registered.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(wifi.getApplication()).getReceiversForIntent(
                new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)).isEmpty());
    }

    @Test
    public void wifiOffAsksThenNoOpensHomePageAndYesEnablesWifi() {
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        // With Wi-Fi disabled before the build, onCreate shows the enable prompt whose message is
        // checked below.
        WifiActivity wifi = Robolectric.buildActivity(WifiActivity.class).setup().get();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Currently Wifi is Disabled. Do u want to enable", shadowOf(dialog).getMessage().toString());
        // No sends the user to HomePage once the main looper has run the posted click.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomePage.class.getName(), shadowOf(wifi).getNextStartedActivity().getComponent().getClassName());

        // A fresh activity gives a fresh prompt to test the Yes path.
        Robolectric.buildActivity(WifiActivity.class).setup();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).runOneTask();
        // Yes must leave the system Wi-Fi switched on.
        assertTrue(((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).isWifiEnabled());
    }

    @Test
    public void hackingScreenRevealsItsLinesThenOpensTheResult() {
        // Created before the activity, so the activity's AsyncTask is held from the start.
        HeldTasks tasks = new HeldTasks();
        ActivityController<NextActivity> controller = Robolectric.buildActivity(NextActivity.class,
                new Intent(app, NextActivity.class).putExtra("value", "Cafe")).setup();
        NextActivity hack = controller.get();
        TextView first = (TextView) hack.findViewById(R.id.textView1);
        // The first line starts hidden, then appears after 3 s with the network name in its text,
        // while textView4 is still hidden at that point.
        assertEquals(View.GONE, first.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals("Password Hacking for Wifi Cafe.....", first.getText().toString());
        assertEquals(View.GONE, hack.findViewById(R.id.textView4).getVisibility());
        // By 3 s a progress dialog showing the fetching message is up.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Fetching Wifi Details", shadowOf(progress).getMessage().toString());

        // Rotated during the wait, and the task's 12 s sleep interrupted: one result opens.
        hack = controller.recreate().get();
        // The held task dates from before the rotation; once it runs, exactly one FinalActivity
        // opens with Cafe and the recreated screen is finishing.
        tasks.finishSleeps();
        Intent result = shadowOf(hack).getNextStartedActivity();
        assertEquals(FinalActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("Cafe", result.getStringExtra("value"));
        assertNull(shadowOf(hack).getNextStartedActivity());
        assertTrue(hack.isFinishing());
        // Twenty more seconds of posted steps leave the recreated screen's step at 12.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(12, hack.step);
    }

    @Test
    public void resultShowsAPasswordToCopyAndShare() {
        FinalActivity result = Robolectric.buildActivity(FinalActivity.class,
                new Intent(app, FinalActivity.class).putExtra("value", "Cafe")).setup().get();
        String shown = ((TextView) result.findViewById(R.id.password)).getText().toString();
        // The password is 1 to 8 characters from 0-9 and a-v, so the test reads its exact value
        // back from the screen.
        assertTrue(shown, shown.matches("Password : [0-9a-v]{1,8}"));
        String password = shown.substring("Password : ".length());
        assertEquals("Wifi : Cafe", ((TextView) result.findViewById(R.id.username)).getText().toString());

        result.findViewById(R.id.copy_btn).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts exactly the shown password on the clipboard.
        assertEquals(password, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        result.findViewById(R.id.share_btn).performClick();
        Intent chooser = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent, which it carries in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        // Only the first line of the share text is checked, up to its newline.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Password of Cafe is " + password + "\n"));

        // Idling lets the ad requests answer, and none of them fills in the test.
        shadowOf(Looper.getMainLooper()).idle();
        // No ad fills: the interstitial falls back to AdMob once, the native ad to the banner.
        assertTrue(FinalActivity.interstitialFallbackRequested);
        assertEquals(View.VISIBLE, result.findViewById(R.id.admobnat).getVisibility());

        // A result screen gone before its ads answer hears nothing of them.
        FinalActivity.interstitialFallbackRequested = false;
        // Built and destroyed at once, so any ad answer would arrive after destroy, and the flag
        // must stay false.
        Robolectric.buildActivity(FinalActivity.class).create().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(FinalActivity.interstitialFallbackRequested);
    }
}
