/* Stand-in for the native-ad SDK of com.mintegral.msdk, which can't be had here: no network, no video. */
package com.mintegral.msdk.out;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

/** One native ad. Its icon url is a local file path here. */
public class Campaign {
    private String appName;
    private String appDesc;
    private String iconUrl;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public void setAppDesc(String appDesc) {
        this.appDesc = appDesc;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /** Decodes the icon and posts the result to the main thread. */
    public void loadIconUrlAsyncWithBlock(final OnImageLoadListener listener) {
        final Bitmap bitmap = iconUrl == null ? null : BitmapFactory.decodeFile(iconUrl);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (bitmap == null) {
                listener.loadError("no icon at " + iconUrl);
            } else {
                listener.loadSuccess(new BitmapDrawable(Resources.getSystem(), bitmap), 0);
            }
        });
    }
}
