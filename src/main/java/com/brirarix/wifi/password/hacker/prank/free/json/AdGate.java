/*
 * Gathers the static checks that the ad and online screens call: whether a connected network
 * exists and whether a package is installed. It also holds two helpers for the downloaded charts:
 * sorting apps by their order value and listing HomePage's section names. isOpen and isEnabled
 * both reduce to the same connectivity test, so they always agree. getSectionOrder reads
 * HomePage.appCategories, so that list must be filled before the call.
 */
package com.brirarix.wifi.password.hacker.prank.free.json;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brirarix.wifi.password.hacker.prank.free.HomePage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Decides whether ads and online sections may show, and answers the network and package checks
 * the screens share.
 */
public class AdGate {

    /**
     * True when the active network is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when no network is active, so the null check must come
        // before isConnected.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Ads may show only online: nothing else decides it.
     */
    public static boolean isOpen(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * Online sections are used only online: nothing else decides it.
     */
    public static boolean isEnabled(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * True when the package manager knows the package.
     */
    public static boolean isInstalled(String packageName, Context context) {
        try {
            // The flags value 0 asks for no extra package details, because only whether the lookup
            // throws matters here.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Sorts the list in place by order, lowest first, and returns it.
     */
    public ArrayList<BannerItem> sortApps(ArrayList<BannerItem> apps) {
        // Collections.sort is stable, so apps with equal order keep their list order; orders 3, 1,
        // 2 come out as 1, 2, 3. An app whose order is null makes compareTo throw a
        // NullPointerException.
        Collections.sort(apps, new Comparator<BannerItem>() {
            @Override
            public int compare(BannerItem first, BannerItem second) {
                return first.getOrder().compareTo(second.getOrder());
            }
        });
        return apps;
    }

    /**
     * The names of HomePage's sections in their order, without "BANNERS", which MainadActivity
     * takes out of the tabs.
     */
    public ArrayList<String> getSectionOrder() {
        ArrayList<String> order = new ArrayList<String>();
        for (AppSection section : HomePage.appCategories) {
            // The comparison is exact and case-sensitive; for sections Games and BANNERS the
            // result is just [Games].
            if (!section.getName().equals("BANNERS")) {
                order.add(section.getName());
            }
        }
        return order;
    }
}
