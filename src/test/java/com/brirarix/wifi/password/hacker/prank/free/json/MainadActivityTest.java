/*
 * Drives MainadActivity under Robolectric and checks its promo screen: the tabs and app lists it
 * builds from HomePage's static state, the Play Store and Facebook pages it opens, the one-time
 * full-screen promo, and the more-apps dialog on back. Each test sets the HomePage and
 * MainadActivity statics first and then opens the activity through open. open drains the main
 * looper, so posted work such as the stub ads' no-fill answers has already run before any
 * assertion. Test data comes from section and app.
 */
package com.brirarix.wifi.password.hacker.prank.free.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brirarix.wifi.password.hacker.prank.free.FullScreenAd;
import com.brirarix.wifi.password.hacker.prank.free.HeldTasks;
import com.brirarix.wifi.password.hacker.prank.free.HomePage;
import com.brirarix.wifi.password.hacker.prank.free.ProxyServer;
import com.brirarix.wifi.password.hacker.prank.free.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainadActivityTest {

    /**
     * Created fresh for each test. The full-screen test calls finishSleeps to get past the
     * activity's delay and expects nothing to have started before that call.
     */
    private HeldTasks tasks;

    /**
     * These statics keep their values across tests run in one JVM. Resetting them means each test
     * starts offline, with neither promo marked shown and both app lists empty. A test that needs
     * other values sets them after this.
     */
    @Before
    public void resetTheHomePagesState() {
        MainadActivity.adShown = false;
        HomePage.mainAdShown = false;
        HomePage.isOnline = false;
        HomePage.appCategories = new ArrayList<>();
        HomePage.topApps = new ArrayList<>();
        tasks = new HeldTasks();
    }

    @Test
    public void offlineShowsTheBundledTabsWithTheirFeaturedApps() {
        // With no active network and the category list left empty by the reset, the test expects
        // the two bundled tabs.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<MainadActivity> controller = Robolectric.buildActivity(MainadActivity.class).setup();
        MainadActivity promo = controller.get();

        TabLayout tabs = (TabLayout) promo.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Top Apps", tabs.getTabAt(0).getText().toString());
        assertEquals("Fun Apps", tabs.getTabAt(1).getText().toString());

        ListView list = (ListView) pageView(promo, 0).findViewById(R.id.app_list);
        // Seven rows on the first page; row 1 carries both a section title and the name of an app.
        assertEquals(7, list.getAdapter().getCount());
        View header = list.getAdapter().getView(1, null, list);
        assertEquals("Must have Apps", ((TextView) header.findViewById(R.id.apps_tittle)).getText().toString());
        assertEquals("Caller Name Announcer", ((TextView) header.findViewById(R.id.app_name)).getText().toString());

        list.getAdapter().getView(0, null, list).findViewById(R.id.rel_app1).performClick();
        assertEquals("market://details?id=com.example.flashlight",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        // Rotated, the system makes the tabs again.
        promo = controller.recreate().get();
        assertEquals(7, ((ListView) pageView(promo, 0).findViewById(R.id.app_list)).getAdapter().getCount());
    }

    @Test
    public void onlineTabsFollowTheSectionOrderWithoutBanners() {
        // Three sections but only two tabs. The test expects the section named BANNERS to be left
        // out of the tabs while its app feeds the banner on the first page.
        HomePage.appCategories = new ArrayList<>(Arrays.asList(section("Games", app("game")),
                section("BANNERS", app("banner")), section("Tools", app("tool1"), app("tool2"))));
        MainadActivity promo = open();

        TabLayout tabs = (TabLayout) promo.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Games", tabs.getTabAt(0).getText().toString());
        assertEquals("Tools", tabs.getTabAt(1).getText().toString());

        View games = pageView(promo, 0);
        ListView list = (ListView) games.findViewById(R.id.section_list);
        // Games holds one app, so one row. Its banner opens the BANNERS section's app, while row 0
        // opens com.example.game.
        assertEquals(1, list.getAdapter().getCount());
        games.findViewById(R.id.section_banner).performClick();
        assertEquals("market://details?id=com.example.banner", shadowOf(promo).getNextStartedActivity().getDataString());
        list.performItemClick(null, 0, 0);
        assertEquals("market://details?id=com.example.game", shadowOf(promo).getNextStartedActivity().getDataString());
        assertEquals(View.GONE, pageView(promo, 1).findViewById(R.id.section_banner).getVisibility());
    }

    @Test
    public void menuOpensTheFacebookPageAndHomeGoesBack() {
        MainadActivity promo = open();
        shadowOf(promo).clickMenuItem(R.id.menu_settings);
        assertEquals(MainadActivity.facebookUrl, shadowOf(promo).getNextStartedActivity().getDataString());
        shadowOf(promo).clickMenuItem(android.R.id.home);
        assertTrue(promo.isFinishing());
    }

    @Test
    public void fullScreenPromoStartsAfterTheDelayOnlyOnce() {
        // The first open starts FullScreenAd only after its sleep is finished. A second open in
        // the same test, with no reset in between, starts nothing even after its own sleep.
        MainadActivity first = open();
        assertNull(shadowOf(first).getNextStartedActivity());
        tasks.finishSleeps();
        assertEquals(FullScreenAd.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        MainadActivity second = open();
        tasks.finishSleeps();
        assertNull(shadowOf(second).getNextStartedActivity());
    }

    @Test
    public void backAfterTheHomePageShowsMoreAppsWithOnlineIcons() throws Exception {
        // Both flags set and exactly nine top apps is the case in which the test expects the
        // dialog to fetch its icons online.
        HomePage.mainAdShown = true;
        HomePage.isOnline = true;
        for (int i = 1; i <= 9; i++) {
            HomePage.topApps.add(app("top" + i));
        }
        // The test reads only server.paths, the paths that were requested, and never checks that
        // any image arrived.
        try (ProxyServer server = new ProxyServer("/none", 404, "")) {
            MainadActivity promo = open();
            promo.onBackPressed();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // Icons are fetched off the test thread, so this polls up to 100 times at 100 ms
            // intervals, about 10 seconds, and stops once top9's icon has been asked for.
            for (int i = 0; i < 100 && !server.paths.contains("/top9_icon.png"); i++) {
                Thread.sleep(100);
            }
            assertTrue(server.paths.toString(), server.paths.contains("/top1_icon.png"));
            assertTrue(server.paths.toString(), server.paths.contains("/top9_icon.png"));

            dialog.findViewById(R.id.app3).performClick();
            assertEquals("market://details?id=com.example.top3", shadowOf(promo).getNextStartedActivity().getDataString());
            dialog.findViewById(R.id.cancel).performClick();
            assertFalse(dialog.isShowing());

            // With fewer than nine top apps the dialog keeps its bundled icons and packages.
            HomePage.topApps.subList(3, 9).clear();
            // Clearing indices 3 to 8 left three apps. The new dialog, now the latest one, still
            // opens a bundled package from its ninth slot.
            promo.onBackPressed();
            ShadowDialog.getLatestDialog().findViewById(R.id.app9).performClick();
            assertEquals("market://details?id=com.example.mobile.caller.number.locator",
                    shadowOf(promo).getNextStartedActivity().getDataString());
        }
    }

    private MainadActivity open() {
        // setup runs create, start, postCreate, resume and visible. Idling the main looper then
        // runs work posted during those steps, including the stubs' no-fill callbacks.
        MainadActivity promo = Robolectric.buildActivity(MainadActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return promo;
    }

    private static View pageView(MainadActivity promo, int position) {
        ViewPager pager = (ViewPager) promo.findViewById(R.id.pager);
        // The caller uses the page's view at once, so that page's fragment must already have built
        // its view, as it has after setup.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        return page.getView();
    }

    private static AppSection section(String name, BannerItem... apps) {
        AppSection section = new AppSection();
        section.setName(name);
        section.setApps(new ArrayList<>(Arrays.asList(apps)));
        return section;
    }

    /**
     * For app("top3") this gives package com.example.top3 and the icon path /top3_icon.png that
     * the back test waits for.
     */
    private static BannerItem app(String name) {
        BannerItem item = new BannerItem();
        item.setName(name);
        item.setPackageName("com.example." + name);
        item.setImage("http://apps.example/" + name + "_icon.png");
        item.setBanner("http://apps.example/" + name + "_banner.png");
        item.setDownloads("1,000+");
        return item;
    }
}
