/* Stand-in for the native-ad SDK of com.mintegral.msdk, which can't be had here: no network, no video. */
package com.mintegral.msdk.out;

import android.graphics.drawable.Drawable;

public interface OnImageLoadListener {

    void loadSuccess(Drawable drawable, int from);

    void loadError(String message);
}
