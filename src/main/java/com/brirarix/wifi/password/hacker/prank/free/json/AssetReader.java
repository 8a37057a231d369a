/*
 * Reads a named file from the app's assets through UrlReader.readAll, which decodes it as UTF-8
 * and closes the stream.
 */
package com.brirarix.wifi.password.hacker.prank.free.json;

import android.content.Context;

/**
 * Reads a bundled asset.
 */
public class AssetReader {

    /**
     * The asset's text, or an empty string on any failure, so a parse of it fails as bad JSON.
     */
    public static String readAsset(Context context, String name) {
        try {
            // A missing asset throws from open and lands in the catch, so a caller cannot tell a
            // missing file from an empty one.
            return UrlReader.readAll(context.getAssets().open(name));
        } catch (Exception e) {
            return "";
        }
    }
}
