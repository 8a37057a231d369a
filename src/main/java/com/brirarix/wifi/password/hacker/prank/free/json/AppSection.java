/*
 * A named group of banner items of the kind kept in HomePage.appCategories. MainadActivity matches
 * these sections by name to build its tabs and treats one named BANNERS specially.
 */
package com.brirarix.wifi.password.hacker.prank.free.json;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AppSection implements java.io.Serializable {

    private String name;
    private ArrayList<BannerItem> apps;
    private Map<String, Object> extras = new HashMap<String, Object>();

    /**
     * The list starts empty rather than null, and stays that way until setApps replaces it.
     */
    public AppSection() {
        apps = new ArrayList<BannerItem>();
    }

    public ArrayList<BannerItem> getApps() {
        return apps;
    }

    public void setApps(ArrayList<BannerItem> apps) {
        this.apps = apps;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
