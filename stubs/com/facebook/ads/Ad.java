// Stand-in for the Facebook Audience Network SDK (not served here): an ad that listeners hear of.
package com.facebook.ads;

public interface Ad {
}
