/*
 * Robolectric tests of HomePage: its buttons and menu items, the launch counter behind the rating
 * dialog, and how the charts it downloads at start fill its static fields. Network tests run a
 * ProxyServer that answers the charts path. They also run HomePage's AsyncTask inline, so the
 * results are in place once setup and a main-looper idle finish. The @After hook closes any server
 * so its proxy settings do not carry into the next test.
 */
package com.brirarix.wifi.password.hacker.prank.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.brirarix.wifi.password.hacker.prank.free.json.AppSection;
import com.brirarix.wifi.password.hacker.prank.free.json.BannerItem;
import com.brirarix.wifi.password.hacker.prank.free.json.MainadActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    private static final String PACKAGE = "com.brirarix.wifi.password.hacker.prank.free";
    /**
     * The only path ProxyServer answers with the chart body; HomePage's request must ask for
     * exactly this path or it gets a 404.
     */
    private static final String CHARTS = "/applinks/charts/all/all";
    /**
     * Set only by the network tests and left null otherwise, which stopServer checks.
     */
    private ProxyServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.close();
        }
    }

    @Test
    public void startOpensWifiListAndBackOpensPromotedApps() {
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        // Idling first lets posted work, such as ad callbacks, run before the visibility check.
        shadowOf(Looper.getMainLooper()).idle();
        // The native ad has no fill, so the AdMob banner's place shows instead.
        assertEquals(View.VISIBLE, home.findViewById(R.id.admobnat).getVisibility());
        home.findViewById(R.id.button_start).performClick();
        assertEquals(WifiActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Back does not finish HomePage here: it opens MainadActivity and sets the static
        // mainAdShown flag instead.
        home.onBackPressed();
        assertEquals(MainadActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(HomePage.mainAdShown);
        assertFalse(home.isFinishing());
    }

    @Test
    public void rateDialogShowsFromTheFourthLaunch() {
        // The count starts at 2, so the first launch below raises it to 3 with no dialog and the
        // second raises it to 4 and shows one.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("posi", 2).commit();
        Robolectric.buildActivity(HomePage.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        Robolectric.buildActivity(HomePage.class).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Rate App", shadowOf(dialog).getTitle().toString());
        assertEquals(4, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getInt("posi", 0));

        // The positive button sets the counter to 51 and starts the market link for the app's own
        // package from the application context.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(51, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getInt("posi", 0));
        assertEquals("market://details?id=" + PACKAGE,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareAndMenuOpenTheirPages() {
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        // Only the end of the share text is checked: it must finish with the Play store link for
        // this package.
        home.findViewById(R.id.button_shareapp).performClick();
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=" + PACKAGE));

        assertTrue(shadowOf(home).clickMenuItem(R.id.menu_like));
        assertEquals("market://details?id=" + PACKAGE, shadowOf(home).getNextStartedActivity().getDataString());
        // menu_more starts a market search by publisher rather than a single app's page.
        assertTrue(shadowOf(home).clickMenuItem(R.id.menu_more));
        assertEquals("market://search?q=pub:Sample+Apps", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void onlineChartsFillTopAppsSectionsAndPromo() throws Exception {
        // Four charts arrive in one array: TOP3 feeds topApps, FULL SCREEN ADS feeds the promo,
        // and the others are kept as sections, as the asserts below check.
        server = new ProxyServer(CHARTS, 200, "[" + chart("TOP3", item("c", 3), item("a", 1), item("b", 2))
                + "," + chart("FULL SCREEN ADS", item("installed", 1), item("promo", 2))
                + "," + chart("Games", item("g1", 1), item("g2", 2))
                + "," + chart("BANNERS", item("banner", 1)) + "]");
        // With the first full-screen item installed, the promo passes over it and takes the next
        // item, com.example.promo.
        installPackage("com.example.installed");

        HomePage home = startAndWaitForTask();

        // TOP3 lists its items with orders 3, 1, 2, and topApps holds them sorted as a, b, c.
        assertEquals(3, HomePage.topApps.size());
        assertEquals("com.example.a", HomePage.topApps.get(0).getPackageName());
        assertEquals("com.example.b", HomePage.topApps.get(1).getPackageName());
        assertEquals("com.example.c", HomePage.topApps.get(2).getPackageName());
        List<String> sections = new ArrayList<>();
        for (AppSection section : HomePage.appCategories) {
            sections.add(section.getName());
        }
        // TOP3 and FULL SCREEN ADS are left out of appCategories, while Games and BANNERS stay in
        // the order they were received.
        assertEquals(List.of("Games", "BANNERS"), sections);
        assertEquals(2, HomePage.appCategories.get(0).getApps().size());
        assertEquals("com.example.promo", HomePage.promoPackageName);
        assertEquals("http://apps.example/promo.png", HomePage.promoBanner);

        // anim2 opens the second top app, so the link ends in com.example.b.
        home.findViewById(R.id.anim2).performClick();
        assertEquals("market://details?id=com.example.b", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void serverErrorStillOpensThePageWithFixedIcons() throws Exception {
        // A 500 with no body makes the fetch yield the empty string, so topApps stays empty and
        // the icons keep their fixed package names.
        server = new ProxyServer(CHARTS, 500, "");
        HomePage home = startAndWaitForTask();

        assertTrue(HomePage.topApps.isEmpty());
        home.findViewById(R.id.anim1).performClick();
        assertEquals("market://details?id=com.onexsoftech.callernameannouncer", shadowOf(home).getNextStartedActivity().getDataString());
        home.findViewById(R.id.anim3).performClick();
        assertEquals("market://details?id=com.onexsoftech.fingerbloodpressureprank", shadowOf(home).getNextStartedActivity().getDataString());
    }

    private HomePage startAndWaitForTask() {
        // The fetch ends within execute(), as a quick answer may, before onCreate goes on.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static void installPackage(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        // Registers the package with Robolectric's package manager, so a getPackageInfo lookup for
        // it succeeds.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static String chart(String name, String... items) {
        // Builds one chart object from a name and its items, joined with commas into a valid JSON
        // array.
        return "{\"name\":\"" + name + "\",\"items\":[" + String.join(",", items) + "]}";
    }

    private static String item(String name, int order) {
        // Keys use the snake_case spellings the charts arrive in. id carries the order as a string
        // and order as a number, and the package and image addresses are built from the name; for
        // example, item("b", 2) gives package com.example.b.
        return "{\"name\":\"" + name + "\",\"banner\":\"http://apps.example/" + name + ".png\",\"category\":\"Tools\","
                + "\"app\":\"" + name + "\",\"desc\":\"\",\"downloads\":\"1,000+\",\"id\":\"" + order + "\","
                + "\"image\":\"http://apps.example/" + name + "_icon.png\",\"is_web\":false,\"order\":" + order + ","
                + "\"package_name\":\"com.example." + name + "\",\"rating\":\"4.0\",\"tracking_url\":\"\",\"url\":\"\"}";
    }
}
