/*
 * Builds one AppSectionFragment per downloaded section for a ViewPager, pairing the section at
 * each position with the banner item at the same index. The tab count and titles come from
 * sections alone, while bannerItems may be null or shorter than sections.
 */
package com.brirarix.wifi.password.hacker.prank.free.json;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The online tabs: one a section, titled with its name, with the BANNERS item of the same
 * position, when there is one, on top.
 */
public class AppPagerAdapter extends FragmentPagerAdapter {

    ArrayList<AppSection> sections;
    ArrayList<BannerItem> bannerItems;

    public AppPagerAdapter(ArrayList<AppSection> sections, FragmentManager fm, ArrayList<BannerItem> bannerItems) {
        super(fm);
        this.sections = sections;
        this.bannerItems = bannerItems;
    }

    @Override
    public Fragment getItem(int position) {
        BannerItem banner = null;
        // A null list or a position past its end gets no banner instead of an exception; with 3
        // sections and 1 banner item, tabs 1 and 2 show no banner.
        if (bannerItems != null && position < bannerItems.size()) {
            banner = bannerItems.get(position);
        }
        return new AppSectionFragment(sections.get(position), banner);
    }

    @Override
    public int getCount() {
        return sections.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return sections.get(position).getName();
    }
}
