// Stand-in for the Facebook Audience Network SDK (not served here): an empty AdChoices view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * nativeAd is ignored, where the SDK's view shows the AdChoices icon.
 */
public class AdChoicesView extends View {

    public AdChoicesView(Context context, NativeAd nativeAd) {
        super(context);
    }
}
