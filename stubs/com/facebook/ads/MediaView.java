// Stand-in for the Facebook Audience Network SDK (not served here): an empty view for a native
// ad's media, inflatable from layouts.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing, where the SDK's view shows the ad's media.
     */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
