/*
 * Hosts the tabbed app-promotion screen and its ad flow. onCreate picks the tab source: when
 * AdGate is enabled and HomePage already holds categories, tabs are built from those sections in
 * the order AdGate gives, with the BANNERS section split off for the pager adapter; otherwise tabs
 * come from the local banners.json asset. A background task waits two seconds and then opens the
 * full-screen ad, guarded by the static adShown flag so the ad opens once until back or home
 * navigation clears the flag. A back press shows a non-cancelable more-apps dialog when
 * HomePage.mainAdShown is set, and otherwise leaves the screen.
 */
package com.brirarix.wifi.password.hacker.prank.free.json;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.brirarix.wifi.password.hacker.prank.free.FullScreenAd;
import com.brirarix.wifi.password.hacker.prank.free.HomePage;
import com.brirarix.wifi.password.hacker.prank.free.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainadActivity extends android.support.v7.app.AppCompatActivity {

    TabLayout tabLayout;
    ViewPager viewPager;
    String bannersJson;
    ArrayList<AppInfo> apps;
    ArrayList<BannerItem> bannerItems;
    ImageView appIcon1, appIcon2, appIcon3, appIcon4, appIcon5, appIcon6, appIcon7, appIcon8, appIcon9;
    ArrayList<AppSection> allSections;
    ArrayList<AppSection> orderedSections;
    Button cancelButton, exitButton;
    Toolbar toolbar;

    /**
     * Used as the plain web link, and wrapped inside the newer app link, by getFacebookUrl.
     */
    public static String facebookUrl = "https://www.facebook.com/ExamplePage";
    public static String facebookPageId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        viewPager = (ViewPager) findViewById(R.id.pager);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        allSections = new ArrayList<>();
        orderedSections = new ArrayList<>();
        // Keeps up to three pages on each side of the current one alive, so neighbouring tabs are
        // not rebuilt when swiped.
        viewPager.setOffscreenPageLimit(3);

        apps = new ArrayList<>();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.home);

        try {
            // Starts the delayed full-screen ad. The catch keeps an exception from starting the
            // task from stopping the screen setup below.
            new SplashTask().execute();
        } catch (Exception ignore) {
        }


        if (AdGate.isEnabled(getApplicationContext())) {
            // Both else branches fall to loadBannersJson, so the asset is the tab source whenever
            // the gate is off or HomePage.appCategories is empty.
            if (HomePage.appCategories.size() > 0) {
                // The sections are copied into a local list, so the removal below leaves
                // HomePage.appCategories unchanged.
                allSections.addAll(HomePage.appCategories);
                // Remove banners section
                for (int i = 0; i < allSections.size(); i++) {
                    // A section named BANNERS supplies bannerItems for the pager adapter and is
                    // not shown as a tab. If there is none, bannerItems stays null.
                    if (allSections.get(i).getName().equals("BANNERS")) {
                        bannerItems = HomePage.appCategories.get(i).getApps();
                        allSections.remove(i);
                    }
                }

                // Tabs follow the order from AdGate. Each name is matched against the section
                // names; sections not named in the order, and names with no section, are never
                // shown.
                AdGate gate = new AdGate();
                // The loop consumes the returned list, removing one name per pass until it is
                // empty, and each pass stops at the first section with a matching name. A name
                // given twice therefore adds that section twice. Example: order [Top, New] over
                // sections [New, Top, Fun] gives tabs Top, then New.
                ArrayList<String> order = gate.getSectionOrder();
                while (order.size() != 0) {
                    for (int i = 0; i < allSections.size(); i++) {
                        if (allSections.get(i).getName().equals(order.get(0))) {
                            orderedSections.add(allSections.get(i));
                            break;
                        }
                    }
                    order.remove(0);
                }

                AppPagerAdapter adapter = new AppPagerAdapter(orderedSections, getSupportFragmentManager(), bannerItems);
                viewPager.setAdapter(adapter);
                // setupWithViewPager is posted to the main thread's queue, so it runs after
                // onCreate returns rather than during it.
                tabLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        tabLayout.setupWithViewPager(viewPager);
                    }
                });
            } else {
                loadBannersJson();
            }
        } else {
            loadBannersJson();
        }
    }

    /**
     * Fallback tab source: each entry of the "tools" array in banners.json becomes an AppInfo, and
     * the whole list goes to AppListPagerAdapter. A JSONException stops parsing at the faulty
     * entry and keeps the apps read before it.
     */
    private void loadBannersJson() {
        // Read apps list from json
        bannersJson = AssetReader.readAsset(getApplicationContext(), "banners.json");
        try {
            JSONObject jsonObj = new JSONObject(bannersJson);
            JSONArray toolsArray = jsonObj.getJSONArray("tools");
            for (int i = 0; i < toolsArray.length(); i++) {
                JSONObject toolsObj = toolsArray.getJSONObject(i);
                AppInfo info = new AppInfo();
                info.setAppName(toolsObj.getString("app_name"));
                info.setCategory(toolsObj.getString("category"));
                info.setDownloads(toolsObj.getString("app_downloads"));
                info.setPackageName(toolsObj.getString("app_package"));
                info.setRating(toolsObj.getString("app_rating"));
                info.setIcon(toolsObj.getString("app_icon"));
                apps.add(info);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Unlike the section path, this path passes no bannerItems.
        AppListPagerAdapter adapter = new AppListPagerAdapter(getSupportFragmentManager(), apps);
        viewPager.setAdapter(adapter);
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.setupWithViewPager(viewPager);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.my_activity_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's home icon clears adShown and calls the base onBackPressed
                // directly. It therefore leaves without the more-apps dialog that this class's
                // onBackPressed may show.
                adShown = false;
                super.onBackPressed();
                handled = true;
                break;

            case R.id.menu_settings:
                // This menu item opens the Facebook link rather than any settings screen.
                openFacebook(getApplicationContext());
                handled = true;
                break;

            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    public String getFacebookUrl(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String url;
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { // newer versions of fb app
                url = "fb://facewebmodal/f?href=" + facebookUrl;
            } else { // older versions of fb app
                url = "fb://page/" + facebookPageId;
            }
        } catch (PackageManager.NameNotFoundException e) {
            url = facebookUrl; // normal web url
        }
        return url;
    }

    public void openFacebook(Context context) {
        Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
        String facebookUrl = getFacebookUrl(context);
        facebookIntent.setData(Uri.parse(facebookUrl));
        startActivity(facebookIntent);
    }

    /**
     * Static, so it is shared by every instance of this activity within the process.
     * showFullScreenAd sets it, and back and home navigation clear it.
     */
    static boolean adShown = false;

    public void showFullScreenAd() {
        Intent myAdIntent;
        try {
            // The ad opens at most once until the flag is cleared. The flag is set only after
            // startActivity returns, so an exception leaves it false for a later try.
            if (!adShown) {
                myAdIntent = new Intent(this, FullScreenAd.class);
                startActivity(myAdIntent);
                adShown = true;
            }
        } catch (Exception ignore) {
        }
    }

    public void showMoreAppsDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.moreapps);
        // Neither back nor an outside touch dismisses the dialog; only the cancel or exit button
        // closes it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        appIcon1 = (ImageView) dialog.findViewById(R.id.app1);
        appIcon2 = (ImageView) dialog.findViewById(R.id.app2);
        appIcon3 = (ImageView) dialog.findViewById(R.id.app3);
        appIcon4 = (ImageView) dialog.findViewById(R.id.app4);
        appIcon5 = (ImageView) dialog.findViewById(R.id.app5);
        appIcon6 = (ImageView) dialog.findViewById(R.id.app6);
        appIcon7 = (ImageView) dialog.findViewById(R.id.app7);
        appIcon8 = (ImageView) dialog.findViewById(R.id.app8);
        appIcon9 = (ImageView) dialog.findViewById(R.id.app9);

        cancelButton = (Button) dialog.findViewById(R.id.cancel);
        exitButton = (Button) dialog.findViewById(R.id.exit);

        if (HomePage.isOnline) {
            // Online apps
            if (HomePage.topApps.size() >= 9) {
                Picasso.with(getApplicationContext()).load(HomePage.topApps.get(0).getImageUrl()).into(appIcon1);
                Picasso.with(getApplicationContext()).load(HomePage.topApps.get(1).getImageUrl()).into(appIcon2);
                Picasso.with(getApplicationContext()).load(HomePage.topApps.get(2).getImageUrl()).into(appIcon3);
                Picasso.with(getApplicationContext()).load(HomePage.topApps.get(3).getImageUrl()).into(appIcon4);
                Picasso.with(getApplicationContext()).load(HomePage.topApps.get(4).getImageUrl()).into(appIcon5);
                Picasso.with(getApplicationContext()).load(HomePage.topApps.get(5).getImageUrl()).into(appIcon6);
                Picasso.with(getApplicationContext()).load(HomePage.topApps.get(6).getImageUrl()).into(appIcon7);
                Picasso.with(getApplicationContext()).load(HomePage.topApps.get(7).getImageUrl()).into(appIcon8);
                Picasso.with(getApplicationContext()).load(HomePage.topApps.get(8).getImageUrl()).into(appIcon9);
            }
        }

        // One Animation instance is shared by all nine icons, so they zoom together.
        Animation animZoomIn = AnimationUtils.loadAnimation(this, R.anim.zoomin);
        appIcon1.setAnimation(animZoomIn);
        appIcon2.setAnimation(animZoomIn);
        appIcon3.setAnimation(animZoomIn);
        appIcon4.setAnimation(animZoomIn);
        appIcon5.setAnimation(animZoomIn);
        appIcon6.setAnimation(animZoomIn);
        appIcon7.setAnimation(animZoomIn);
        appIcon8.setAnimation(animZoomIn);
        appIcon9.setAnimation(animZoomIn);

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the user to the home screen first and then kills this process. finish()
                // runs only if the process survives the kill.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                try {
                    android.os.Process.killProcess(android.os.Process.myPid());
                } catch (Exception ignored) {
                }

                finish();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        appIcon1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // With the online icons, icon N opens top app N. Otherwise each icon opens a fixed
                // package name.
                if (HomePage.isOnline && HomePage.topApps.size() >= 9) {
                    openMarket(HomePage.topApps.get(0).getPackageName());
                } else {
                    openMarket("com.example.callernameannouncer");
                }

            } // onClick
        }); // OnClickListener()

        appIcon2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (HomePage.isOnline && HomePage.topApps.size() >= 9) {
                    openMarket(HomePage.topApps.get(1).getPackageName());
                } else {
                    openMarket("com.example.gpsroutefinder");
                }

            }
        });

        appIcon3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (HomePage.isOnline && HomePage.topApps.size() >= 9) {
                    openMarket(HomePage.topApps.get(2).getPackageName());
                } else {
                    openMarket("com.example.flowerphotoframes");
                }

            }
        });

        appIcon4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (HomePage.isOnline && HomePage.topApps.size() >= 9) {
                    openMarket(HomePage.topApps.get(3).getPackageName());
                } else {
                    openMarket("com.example.fingerprintbloodpressureprank");
                }

            }
        });

        appIcon5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (HomePage.isOnline && HomePage.topApps.size() >= 9) {
                    openMarket(HomePage.topApps.get(4).getPackageName());
                } else {
                    openMarket("com.example.callerlocation");
                }

            }
        });

        appIcon6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (HomePage.isOnline && HomePage.topApps.size() >= 9) {
                    openMarket(HomePage.topApps.get(5).getPackageName());
                } else {
                    openMarket("com.example.fakemoneyscannerprank");
                }

            }
        });

        appIcon7.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (HomePage.isOnline && HomePage.topApps.size() >= 9) {
                    openMarket(HomePage.topApps.get(6).getPackageName());
                } else {
                    openMarket("com.example.flashlight");
                }

            }
        });

        appIcon8.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (HomePage.isOnline && HomePage.topApps.size() >= 9) {
                    openMarket(HomePage.topApps.get(7).getPackageName());
                } else {
                    openMarket("com.example.fingerbodytemperatureprank");
                }

            }
        });

        appIcon9.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (HomePage.isOnline && HomePage.topApps.size() >= 9) {
                    openMarket(HomePage.topApps.get(8).getPackageName());
                } else {
                    openMarket("com.example.mobile.caller.number.locator");
                }

            }
        });

        dialog.show();

    }

    @Override
    public void onBackPressed() {

        // With HomePage.mainAdShown set, back opens the more-apps dialog instead of leaving, and
        // the dialog's exit or cancel decides what follows. adShown is cleared on both paths, so
        // the next visit can show the full-screen ad again.
        if (HomePage.mainAdShown) {
            showMoreAppsDialog();
            adShown = false;
        } else {
            adShown = false;
            super.onBackPressed();

        }
    }

    /**
     * Same as HomeListAdapter.openMarket: it builds a market details link with NEW_TASK. Any
     * exception, such as no app handling the scheme, is swallowed, so the tap does nothing.
     */
    public void openMarket(String pkgName) {
        Intent openMarketIntent = new Intent(
                Intent.ACTION_VIEW,
                Uri.parse(String.format("market://details?id=%1$s", pkgName)));
        openMarketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(openMarketIntent);
        } catch (Exception ignore) {
        }
    }

    // shows the full-screen ad after a short delay
    private class SplashTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The two-second wait runs off the main thread, and onPostExecute then runs back
                // on the main thread to start the ad activity. An interrupt cuts the wait short,
                // but the ad is still shown.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            showFullScreenAd();
        }
    }

}
