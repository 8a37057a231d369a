/*
 * Holds one app's listing as read from a JSON "tools" entry: name, package, category, download
 * count, rating and icon name, all kept as the plain strings found in the JSON. It is Serializable
 * so a fragment's argument Bundle can carry one, as AppListFragment does with its featured app.
 */
package com.brirarix.wifi.password.hacker.prank.free.json;

import java.util.HashMap;
import java.util.Map;

public class AppInfo implements java.io.Serializable {

  private String icon;
  private String appName;
  private String packageName;
  private String category;
  private String downloads;
  private String rating;
  private Map<String, Object> extras = new HashMap<String, Object>();

  public String getAppName() {
    return appName;
  }

  public void setAppName(String appName) {
    this.appName = appName;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public String getPackageName() {
    return packageName;
  }

  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }

  public String getDownloads() {
    return downloads;
  }

  public void setDownloads(String downloads) {
    this.downloads = downloads;
  }

  public String getRating() {
    return rating;
  }

  public void setRating(String rating) {
    this.rating = rating;
  }

  public String getIcon() {
    return icon;
  }

  /**
   * The icon is a drawable resource name, not a path or URL; HomeListAdapter.getIconResource
   * resolves it by name.
   */
  public void setIcon(String icon) {
    this.icon = icon;
  }

}
