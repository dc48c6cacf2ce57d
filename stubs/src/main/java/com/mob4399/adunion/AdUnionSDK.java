/* Stand-in for the AdUnion ad SDK, which can't be had here: no network, no real ads. */
package com.mob4399.adunion;

import android.app.Activity;
import android.text.TextUtils;

import com.mob4399.adunion.listener.OnAuInitListener;

public class AdUnionSDK {

    /** Succeeds for any app id but an empty one. */
    public static void init(Activity activity, AdUnionParams params, OnAuInitListener listener) {
        if (TextUtils.isEmpty(params.appId)) {
            listener.onFailed("empty app id");
        } else {
            listener.onSucceed();
        }
    }
}
