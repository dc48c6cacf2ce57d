package com.valretix.common.utils;

import android.content.Context;

public class DensityUtil {

    /**
     * Converts dp to pixels by the display's density, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dpValue * density);
    }
}
