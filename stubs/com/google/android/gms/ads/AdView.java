// Stand-in for Google Mobile Ads (not served here): a banner view; a load shows a plain local banner.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private boolean collapsible;

    public AdView(Context context) {
        super(context);
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** True when the loaded banner's request asked for a "collapsible" banner. */
    public boolean isCollapsible() {
        return collapsible;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            collapsible = false;
            for (Bundle extras : request.networkExtras.values()) {
                collapsible |= extras.containsKey("collapsible");
            }
            TextView banner = new TextView(getContext());
            banner.setText("Ad");
            banner.setGravity(Gravity.CENTER);
            banner.setBackgroundColor(0xFFE0E0E0);
            int height = adSize == null ? LayoutParams.WRAP_CONTENT
                    : Math.round(adSize.height * getResources().getDisplayMetrics().density);
            removeAllViews();
            addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, height));
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }
}
