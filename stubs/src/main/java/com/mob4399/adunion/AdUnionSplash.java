/* Stand-in for the AdUnion ad SDK, which can't be had here: no network, no real ads. */
package com.mob4399.adunion;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mob4399.adunion.listener.OnAuSplashAdListener;

public class AdUnionSplash {

    public void loadSplashAd(Activity activity, final ViewGroup container, String codeId,
                             final OnAuSplashAdListener listener) {
        if (TextUtils.isEmpty(codeId)) {
            listener.onSplashLoadFailed(StandInAdView.EMPTY_CODE_ID);
            return;
        }
        final View[] view = new View[1];
        view[0] = StandInAdView.create(activity, codeId, listener::onSplashClicked, () -> {
            container.removeView(view[0]);
            listener.onSplashDismissed();
        });
        container.addView(view[0]);
        listener.onSplashExposure();
    }
}
