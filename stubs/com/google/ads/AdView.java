// Stand-in for AdMob's old SDK (an ad service, not available here): a placeholder banner, a
// solid bar with the word "Ad", that reports each load to its listener. An empty publisher id
// is an invalid request.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    private final String publisherId;
    private AdListener listener;

    public AdView(Activity activity, AdSize size, String publisherId) {
        super(activity);
        this.publisherId = publisherId;
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (size.width * density));
        setMinHeight((int) (size.height * density));
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(0x1a, 0x3a, 0x6b));
        setTextColor(Color.WHITE);
        setText("Ad");
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Answers the listener at once on the caller's thread, with no network request, and throws
     * when no listener is set. The SDK loads the ad asynchronously and needs no listener.
     */
    public void loadAd(AdRequest request) {
        if (publisherId == null || publisherId.isEmpty()) {
            listener.onFailedToReceiveAd(this, AdRequest.ErrorCode.INVALID_REQUEST);
        } else {
            listener.onReceiveAd(this);
        }
    }
}
