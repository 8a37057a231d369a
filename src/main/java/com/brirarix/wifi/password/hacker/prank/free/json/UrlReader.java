/*
 * Turns an HTTP address, or any InputStream, into a UTF-8 string. readUrl opens a default GET
 * connection and always disconnects it. readAll, which AssetReader also uses, drains a stream in
 * 4096-byte chunks and closes it.
 */
package com.brirarix.wifi.password.hacker.prank.free.json;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads a page over HTTP.
 */
public class UrlReader {

    /**
     * The body of a plain GET, or an empty string on any failure, so a parse of it fails as bad
     * JSON.
     */
    public static String readUrl(String address) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            try {
                // getInputStream throws for error statuses such as 500, so a failed request gives
                // the empty string, which HomePageTest's server-error case relies on.
                return readAll(connection.getInputStream());
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return "";
        }
    }

    static String readAll(InputStream in) throws java.io.IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // Decoding once at the end, rather than per chunk, keeps a multibyte character that is
            // split across two reads intact.
            return out.toString("UTF-8");
        } finally {
            // Closes the stream even when a read throws, so callers never close it themselves.
            in.close();
        }
    }
}
