/* Stand-in for the native-ad SDK of com.mintegral.msdk, which can't be had here: no network, no video. */
package com.mintegral.msdk.nativex.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.OnMTGMediaViewListener;

/** Shows a solid dark grey placeholder for the campaign's media; the playback setters change nothing. */
public class MTGMediaView extends FrameLayout {
    private OnMTGMediaViewListener listener;
    private Campaign campaign;

    public MTGMediaView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (campaign != null && listener != null) {
                listener.onVideoAdClicked(campaign);
            }
        });
    }

    public void setAllowLoopPlay(boolean allow) {
    }

    public void setIsAllowFullScreen(boolean allow) {
    }

    public void setVideoSoundOnOff(boolean on) {
    }

    public void setProgressVisibility(boolean visible) {
    }

    public void setOnMediaViewListener(OnMTGMediaViewListener listener) {
        this.listener = listener;
    }

    public void setNativeAd(Campaign campaign) {
        this.campaign = campaign;
        setBackgroundColor(Color.DKGRAY);
    }

    public void destory() {
        campaign = null;
        setBackground(null);
    }
}
