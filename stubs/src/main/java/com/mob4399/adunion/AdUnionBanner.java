/* Stand-in for the AdUnion ad SDK, which can't be had here: no network, no real ads. */
package com.mob4399.adunion;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mob4399.adunion.listener.OnAuBannerAdListener;

public class AdUnionBanner {
    private final Activity activity;
    private final String codeId;
    private final OnAuBannerAdListener listener;

    public AdUnionBanner(Activity activity, String codeId, OnAuBannerAdListener listener) {
        this.activity = activity;
        this.codeId = codeId;
        this.listener = listener;
    }

    /** Hands the banner's view to the listener, which places it. */
    public void loadAd() {
        if (TextUtils.isEmpty(codeId)) {
            listener.onBannerFailed(StandInAdView.EMPTY_CODE_ID);
            return;
        }
        final View[] view = new View[1];
        view[0] = StandInAdView.create(activity, codeId, listener::onBannerClicked, () -> {
            if (view[0].getParent() != null) {
                ((ViewGroup) view[0].getParent()).removeView(view[0]);
            }
            listener.onBannerClosed();
        });
        listener.onBannerLoaded(view[0]);
    }
}
