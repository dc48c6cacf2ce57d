/* Stand-in for the AdUnion ad SDK, which can't be had here: no network, no real ads. */
package com.mob4399.adunion;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.mob4399.adunion.listener.OnAuRewardVideoAdListener;

/** The "video" is the plain stand-in view: closing it counts as watching it to the end. */
public class AdUnionRewardVideo {
    private final Activity activity;
    private final String codeId;
    private final OnAuRewardVideoAdListener listener;

    public AdUnionRewardVideo(Activity activity, String codeId, OnAuRewardVideoAdListener listener) {
        this.activity = activity;
        this.codeId = codeId;
        this.listener = listener;
    }

    public void show() {
        if (TextUtils.isEmpty(codeId)) {
            listener.onVideoAdFailed(StandInAdView.EMPTY_CODE_ID);
            return;
        }
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(StandInAdView.create(activity, codeId, listener::onVideoAdClicked, () -> {
            dialog.dismiss();
            listener.onVideoAdComplete();
            listener.onVideoAdClosed();
        }));
        dialog.show();
        listener.onVideoAdLoaded();
        listener.onVideoAdShow();
    }
}
