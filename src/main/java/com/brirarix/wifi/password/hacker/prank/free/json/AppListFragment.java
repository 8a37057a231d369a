/*
 * Builds one tab's list of apps. The featured app passed through the arguments goes first,
 * followed by every entry of the "tools" array in the named asset file, and the combined list is
 * shown through HomeListAdapter. All the work happens in onCreateView, which reads the arguments
 * each time, so a fragment that the system recreates with the no-argument constructor rebuilds the
 * same list.
 */
package com.brirarix.wifi.password.hacker.prank.free.json;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.brirarix.wifi.password.hacker.prank.free.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppListFragment extends android.support.v4.app.Fragment {

    String assetName, jsonText;
    View rootView;
    ListView appList;
    ArrayList<AppInfo> tools, allApps;
    HomeListAdapter adapter;
    AppInfo featuredApp;


    RelativeLayout firstLayout;
    ImageView firstIcon;
    Button downloadButton;


    /**
     * The one the system calls when it makes the fragment again; the arguments are kept.
     */
    public AppListFragment() {
    }

    /**
     * assetName is the asset file whose "tools" array is read. featuredApp becomes row 0. Both go
     * into the arguments, which outlive the fragment.
     */
    public AppListFragment(String assetName, AppInfo featuredApp) {
        Bundle args = new Bundle();
        args.putString("assetName", assetName);
        args.putSerializable("featuredApp", featuredApp);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        assetName = getArguments().getString("assetName");
        featuredApp = (AppInfo) getArguments().getSerializable("featuredApp");
        rootView = inflater.inflate(R.layout.fragment_tab1, container, false);

        appList = (ListView) rootView.findViewById(R.id.app_list);
        allApps = new ArrayList<>();

        firstLayout = (RelativeLayout) rootView.findViewById(R.id.rel_app1);
        firstIcon = (ImageView) rootView.findViewById(R.id.app1);
        downloadButton = (Button) rootView.findViewById(R.id.btn_download);


        // Keep the list from taking focus
        appList.setFocusable(false);
        // Read JSON from assets
        jsonText = AssetReader.readAsset(getActivity(), assetName);
        // A JSONException, from malformed text or a missing key in any entry, stops parsing at
        // that entry. Apps parsed before it are kept, so the list may come out short but is still
        // shown.
        tools = new ArrayList<>();
        try {
            JSONObject jsonObj = new JSONObject(jsonText);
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
                tools.add(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Index 0 is where HomeListAdapter draws its single featured row. The tools therefore
        // start at index 1, where the adapter's groups of three begin.
        allApps.add(0, featuredApp);
        allApps.addAll(tools);

        // The activity is the adapter's context for inflating rows, resolving icon names and
        // starting store or launch intents.
        adapter = new HomeListAdapter(getActivity(), allApps);
        appList.setAdapter(adapter);

        return rootView;
    }
}
