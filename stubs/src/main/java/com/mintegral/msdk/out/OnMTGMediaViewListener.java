/* Stand-in for the native-ad SDK of com.mintegral.msdk, which can't be had here: no network, no video. */
package com.mintegral.msdk.out;

public interface OnMTGMediaViewListener {

    void onEnterFullscreen();

    void onExitFullscreen();

    void onStartRedirection(Campaign campaign, String url);

    void onFinishRedirection(Campaign campaign, String url);

    void onRedirectionFailed(Campaign campaign, String url);

    void onVideoAdClicked(Campaign campaign);

    void onVideoStart();
}
