/*
 * Adapter that turns two parallel lists, network names and signal levels, into rows showing the
 * name, a fixed "Secured" label and a signal-bar icon.
 */
package com.brirarix.wifi.password.hacker.prank.free;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class WifiListAdapter extends BaseAdapter {

    ArrayList<String> names = new ArrayList<>();
    ArrayList<Integer> levels = new ArrayList<>();
    LayoutInflater inflater;
    Context context;
    Drawable icon;

    /**
     * Keeps the caller's lists, not copies, so the caller's later changes appear on the next
     * redraw; levels needs at least as many entries as names.
     */
    public WifiListAdapter(Context context, ArrayList<String> ssids, ArrayList<Integer> levels) {

        this.context = context;
        this.names = ssids;
        this.levels = levels;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call; the recycled view passed in is not used.
        View row = inflater.inflate(R.layout.listofwifis_item, null);

        TextView name = (TextView) row.findViewById(R.id.names);
        name.setText(names.get(position));

        TextView level = (TextView) row.findViewById(R.id.levels);
        level.setText("Secured");

        ImageView iconImage = (ImageView) row.findViewById(R.id.images);

        // Thresholds in dBm step down by 10: -75 fails >= -70 and passes >= -80, so it gets
        // wifi_four.
        if (levels.get(position) >= -70) {
            icon = context.getResources().getDrawable(R.drawable.wifi_five);
        } else if (levels.get(position) >= -80) {
            icon = context.getResources().getDrawable(R.drawable.wifi_four);
        } else if (levels.get(position) >= -90) {
            icon = context.getResources().getDrawable(R.drawable.wifi_three);
        } else if (levels.get(position) >= -100) {
            icon = context.getResources().getDrawable(R.drawable.wifi_two);
        } else if (levels.get(position) >= -110) {
            icon = context.getResources().getDrawable(R.drawable.wifi_one);
        }
        // A level below -110 matches no branch, so icon keeps the drawable from the previous row
        // drawn, or null before any row.
        iconImage.setImageDrawable(icon);

        return row;
    }

}
