// Stand-in for Google Mobile Ads (not served here): an empty native express view that layouts
// inflate; it loads like the banner, so every load answers no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

/**
 * This extends AdView here; in the SDK both extend BaseAdView.
 */
public class NativeExpressAdView extends AdView {

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
