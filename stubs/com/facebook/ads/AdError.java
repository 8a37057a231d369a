// Stand-in for the Facebook Audience Network SDK (not served here): why a load failed.
package com.facebook.ads;

/**
 * Carries no code or message, unlike the SDK's errors.
 */
public class AdError {

    /** With no ad server, every load ends in this error. */
    public static final AdError NO_FILL = new AdError();
}
