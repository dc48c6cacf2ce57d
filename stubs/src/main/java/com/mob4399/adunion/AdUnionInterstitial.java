/* Stand-in for the AdUnion ad SDK, which can't be had here: no network, no real ads. */
package com.mob4399.adunion;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.mob4399.adunion.listener.OnAuInterstitialAdListener;

public class AdUnionInterstitial {
    private final Activity activity;
    private final String codeId;
    private final OnAuInterstitialAdListener listener;

    public AdUnionInterstitial(Activity activity, String codeId, OnAuInterstitialAdListener listener) {
        this.activity = activity;
        this.codeId = codeId;
        this.listener = listener;
    }

    public void show() {
        if (TextUtils.isEmpty(codeId)) {
            listener.onInterstitialLoadFailed(StandInAdView.EMPTY_CODE_ID);
            return;
        }
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(StandInAdView.create(activity, codeId, listener::onInterstitialClicked, () -> {
            dialog.dismiss();
            listener.onInterstitialClosed();
        }));
        dialog.show();
        listener.onInterstitialLoaded();
    }
}
