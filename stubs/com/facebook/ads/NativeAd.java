// Stand-in for the Facebook Audience Network SDK (not served here): a native ad that never fills.
// loadAd answers no fill on the main thread, so there is no title, body, icon or cover to give.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

public class NativeAd implements Ad {

    public enum MediaCacheFlag {
        ALL
    }

    public static class Image {

        public int getWidth() {
            return 0;
        }

        public int getHeight() {
            return 0;
        }
    }

    private AdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(MediaCacheFlag flag) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(NativeAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getAdTitle() {
        return null;
    }

    public String getAdBody() {
        return null;
    }

    public Image getAdIcon() {
        return null;
    }

    public Image getAdCoverImage() {
        return null;
    }

    /**
     * Leaves the view untouched, where the SDK loads the image into it.
     */
    public static void downloadAndDisplayImage(Image image, ImageView view) {
    }

    public void setOnTouchListener(View.OnTouchListener listener) {
    }

    /**
     * Registers nothing, so taps never reach an ad; the SDK makes the view clickable.
     */
    public void registerViewForInteraction(View view) {
    }

    public void unregisterView() {
    }

    /** Drops the listener, so a load still under way reaches no screen. */
    public void destroy() {
        listener = null;
    }
}
