/*
 * One tab of the online catalogue: an optional banner above a list of the section's apps. A tap on
 * either hands the app's package name to the hosting MainadActivity, which opens its store page.
 * The section and banner travel in the fragment's argument bundle rather than only in fields. That
 * way they survive the system recreating the fragment through the no-argument constructor, and
 * onCreateView reads them back each time the view is built.
 */
package com.brirarix.wifi.password.hacker.prank.free.json;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brirarix.wifi.password.hacker.prank.free.R;
import com.squareup.picasso.Picasso;

/**
 * One online tab: an optional banner on top, then the section's apps; a tap opens the store page.
 */
public class AppSectionFragment extends Fragment {

    AppSection section;
    BannerItem bannerItem;

    /**
     * Needed so the system can recreate the fragment; a fragment made this way gets its data only
     * from the arguments saved earlier.
     */
    public AppSectionFragment() {
    }

    public AppSectionFragment(AppSection section, BannerItem bannerItem) {
        Bundle args = new Bundle();
        // Both objects go into the bundle as Serializable; a null bannerItem is stored as null and
        // read back as null.
        args.putSerializable("section", section);
        args.putSerializable("bannerItem", bannerItem);
        setArguments(args);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read here rather than kept from the constructor, so a fragment recreated with the empty
        // constructor gets the same section and banner.
        section = (AppSection) getArguments().getSerializable("section");
        bannerItem = (BannerItem) getArguments().getSerializable("bannerItem");
        View rootView = inflater.inflate(R.layout.fragment_section, container, false);

        ImageView banner = (ImageView) rootView.findViewById(R.id.section_banner);
        if (bannerItem != null) {
            // The banner view is made VISIBLE only here; with no banner item it keeps the
            // visibility it was inflated with and gets no click listener.
            banner.setVisibility(View.VISIBLE);
            Picasso.with(getActivity()).load(bannerItem.getBanner()).into(banner);
            banner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMarket(bannerItem);
                }
            });
        }

        ListView appList = (ListView) rootView.findViewById(R.id.section_list);
        appList.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // The count, the items and the click handler all read section.getApps() directly,
                // so the positions they use always match.
                return section.getApps().size();
            }

            @Override
            public Object getItem(int position) {
                return section.getApps().get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = inflater.inflate(R.layout.section_app_item, parent, false);
                BannerItem app = section.getApps().get(position);
                ((TextView) row.findViewById(R.id.section_app_name)).setText(app.getName());
                // Picasso loads the icon asynchronously into this row's ImageView, while the name
                // is set at once.
                Picasso.with(getActivity()).load(app.getImageUrl()).into((ImageView) row.findViewById(R.id.section_app_icon));
                return row;
            }
        });
        appList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same getApps() list that the adapter shows, since the
                // list has no header views.
                openMarket(section.getApps().get(position));
            }
        });

        return rootView;
    }

    /**
     * The host must be a MainadActivity; any other host makes this cast throw ClassCastException.
     */
    private void openMarket(BannerItem app) {
        ((MainadActivity) getActivity()).openMarket(app.getPackageName());
    }
}
