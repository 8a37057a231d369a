/*
 * Turns a flat list of AppInfo into the home list. Position 0 is one featured-app row, and from
 * position 1 the items are taken in groups of three, each group drawn as one header row under a
 * section title while the group's other two positions render as hidden one-pixel rows. Each
 * visible app gets an icon looked up by drawable name and a button relabelled "Open" when AdGate
 * reports its package installed. Taps on the featured row launch the app if it is installed and
 * otherwise open its store page; taps in a group always open the store page.
 */
package com.brirarix.wifi.password.hacker.prank.free.json;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirarix.wifi.password.hacker.prank.free.R;

import java.util.ArrayList;

public class HomeListAdapter extends BaseAdapter {

    Context context;
    ArrayList<AppInfo> items;
    LayoutInflater inflater;
    /**
     * Indexed by (position - 1) / 3, so the six titles cover header rows at positions 1, 4, 7, 10,
     * 13 and 16.
     */
    String[] sectionTitles = {"Must have Apps", "Daily 3 Apps", "New Apps", "Top Apps", "Popular Apps", "Apps for Fun"};

    /**
     * These view fields are overwritten on every getView call and hold only the views of the row
     * bound last. The click listeners capture position, not these fields.
     */
    TextView sectionTitle, name1, name2, name3;
    ImageView headerIcon, icon2, icon3, icon1;
    Button button1, button2, button3, downloadButton1;

    RelativeLayout layout1, layout2, layout3;


    public HomeListAdapter(Context context, ArrayList<AppInfo> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items = items;
    }

    @Override
    public int getCount() {
        // One position per item, including the group members that are drawn hidden.
        return items.size();
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row;

        // convertView is ignored and every row is inflated fresh. As a result, a row whose height
        // was cut to 1 is never handed back for a visible position.
        if(position == 0){

            row = inflater.inflate(R.layout.app_list_item2, parent, false);

            layout1 = (RelativeLayout) row.findViewById(R.id.rel_app1);
            icon1 = (ImageView) row.findViewById(R.id.app1);
            downloadButton1 = (Button) row.findViewById(R.id.btn_download);

            markInstalled(items.get(position).getPackageName(), downloadButton1);

            icon1.setBackgroundResource(getIconResource(position));

            layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String pkg = items.get(position).getPackageName().trim();
                    openAppOrMarket(pkg);

                }

            });

            // Not focusable, so the ListView row itself can still receive clicks.
            downloadButton1.setFocusable(false);

            downloadButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String pkg = items.get(position).getPackageName().trim();
                    openAppOrMarket(pkg);

                }

            });

        }

        else {

            row = inflater.inflate(R.layout.homepage_list_item1, parent, false);


            // Example: position 1 gives 0 % 3 == 0, which makes a header showing items 1, 2 and 3
            // under sectionTitles[0]. Positions 2 and 3 are hidden, and position 4 starts the next
            // group under sectionTitles[1].
            if((position - 1) % 3 == 0) {

                bindHeaderRow(row, position);
                sectionTitle.setText(sectionTitles[(position - 1) / 3]);

            } else {

                // The group's other two positions still count in getCount but take up one pixel
                // each, because their items are already shown in the header row above.
                row.setVisibility(View.INVISIBLE);
                row.getLayoutParams().height = 1;


            }

        }

        return row;

    }

    /**
     * Binds the three apps at position, position+1 and position+2 into one row. items must reach
     * index position+2, or get throws IndexOutOfBoundsException.
     */
    private void bindHeaderRow(View row, int position) {

        layout1 = (RelativeLayout) row.findViewById(R.id.rel_app1);
        layout2 = (RelativeLayout) row.findViewById(R.id.rel_app2);
        layout3 = (RelativeLayout) row.findViewById(R.id.rel_app3);

        headerIcon = (ImageView) row.findViewById(R.id.app_icon);
        icon2 = (ImageView) row.findViewById(R.id.app2);
        icon3 = (ImageView) row.findViewById(R.id.app3);

        button1 = (Button) row.findViewById(R.id.dnld_icon);
        button2 = (Button) row.findViewById(R.id.dnld_icon1);
        button3 = (Button) row.findViewById(R.id.dnld_icon2);

        sectionTitle = (TextView) row.findViewById(R.id.apps_tittle);
        name1 = (TextView) row.findViewById(R.id.app_name);
        name2 = (TextView) row.findViewById(R.id.app_name2);
        name3 = (TextView) row.findViewById(R.id.app_name3);

        name1.setText(items.get(position).getAppName());
        name2.setText(items.get(position+1).getAppName());
        name3.setText(items.get(position+2).getAppName());

        headerIcon.setBackgroundResource(getIconResource(position));
        markInstalled(items.get(position).getPackageName(), button1);
        markInstalled(items.get(position+1).getPackageName(), button2);
        markInstalled(items.get(position+2).getPackageName(), button3);

        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMarket(items.get(position).getPackageName().trim());
            }
        });
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMarket(items.get(position).getPackageName().trim());
            }
        });

        icon2.setBackgroundResource(getIconResource(position + 1));
        layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMarket(items.get(position+1).getPackageName().trim());
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMarket(items.get(position+1).getPackageName().trim());
            }
        });

        icon3.setBackgroundResource(getIconResource(position + 2));
        layout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMarket(items.get(position+2).getPackageName().trim());
            }
        });
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMarket(items.get(position+2).getPackageName().trim());
            }
        });

    }

    /**
     * Resolves the trimmed icon name to a drawable id in the app's own package. getIdentifier
     * returns 0 when no drawable has that name.
     */
    public int getIconResource(int position) {

        String appIcon = items.get(position).getIcon().trim();
        return context.getResources().getIdentifier(appIcon, "drawable", context.getPackageName());

    }

    /**
     * Only ever sets the text to Open and never sets it back. Because rows are inflated fresh,
     * each button starts with the layout's own label.
     */
    public void markInstalled(String pkg, Button button) {

        if(AdGate.isInstalled(pkg, context))
            button.setText("Open");

    }

    public void openMarket(String pkgName) {
        // Open link app in playstore
        Intent openMarketIntent = new Intent(
                Intent.ACTION_VIEW,
                Uri.parse(String.format("market://details?id=%1$s", pkgName)));
        // NEW_TASK lets the store open from a context that is not an Activity. Any exception on
        // starting it, such as no app handling market links, is swallowed, so the tap does
        // nothing.
        openMarketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(openMarketIntent);
        } catch (Exception e) {
        }
    }

    public void launchApp(String pkgName) {
        // getLaunchIntentForPackage returns null for a package with no launcher entry, in which
        // case nothing opens.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
        if(launchIntent != null)
            context.startActivity(launchIntent);
    }

    /**
     * Within this adapter, only the featured row uses this.
     */
    public void openAppOrMarket(String pkgName) {

        if(AdGate.isInstalled(pkgName, context)) {
            launchApp(pkgName);
        }
        else {
            openMarket(pkgName);
        }

    }

}
