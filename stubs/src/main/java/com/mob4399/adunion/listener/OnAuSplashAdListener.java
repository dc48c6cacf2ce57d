/* Stand-in for the AdUnion ad SDK, which can't be had here: no network, no real ads. */
package com.mob4399.adunion.listener;

public interface OnAuSplashAdListener {

    void onSplashExposure();

    void onSplashClicked();

    void onSplashDismissed();

    void onSplashLoadFailed(String errorMessage);
}
