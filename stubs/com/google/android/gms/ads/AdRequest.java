// Stand-in for Google Mobile Ads (not served here): an ad request, which carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    /** The error code that every load answers: there is no ad server here. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
