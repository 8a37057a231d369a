/*
 * Supplies the two bundled tabs of a ViewPager, each built from the JSON asset at the same index.
 * tabTitles decides how many tabs there are. assetNames and bannerApps are indexed by the same
 * position, so both must hold at least as many entries as tabTitles.
 */
package com.brirarix.wifi.password.hacker.prank.free.json;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The bundled tabs: tab i lists the apps of assetNames[i], with the i-th banner app featured first.
 */
public class AppListPagerAdapter extends FragmentPagerAdapter {

    String[] tabTitles = {"Top Apps", "Fun Apps"};
    String[] assetNames = {"top_apps.json", "fun_apps.json"};
    ArrayList<AppInfo> bannerApps;

    public AppListPagerAdapter(FragmentManager fm, ArrayList<AppInfo> bannerApps) {
        super(fm);
        this.bannerApps = bannerApps;
    }

    @Override
    public Fragment getItem(int position) {
        // A bannerApps list with fewer than two entries throws IndexOutOfBoundsException when the
        // second tab is built.
        return new AppListFragment(assetNames[position], bannerApps.get(position));
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
