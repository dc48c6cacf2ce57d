/* Stand-in for the AdUnion ad SDK, which can't be had here: no network, no real ads. */
package com.mob4399.adunion.listener;

import android.view.View;

public interface OnAuBannerAdListener {

    void onBannerLoaded(View view);

    void onBannerFailed(String message);

    void onBannerClicked();

    void onBannerClosed();
}
