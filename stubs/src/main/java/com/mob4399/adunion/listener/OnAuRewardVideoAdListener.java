/* Stand-in for the AdUnion ad SDK, which can't be had here: no network, no real ads. */
package com.mob4399.adunion.listener;

public interface OnAuRewardVideoAdListener {

    void onVideoAdLoaded();

    void onVideoAdShow();

    void onVideoAdFailed(String message);

    void onVideoAdClicked();

    void onVideoAdComplete();

    void onVideoAdClosed();
}
