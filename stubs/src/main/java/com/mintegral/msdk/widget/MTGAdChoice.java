/* Stand-in for the native-ad SDK of com.mintegral.msdk, which can't be had here: no network, no video. */
package com.mintegral.msdk.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.mintegral.msdk.out.Campaign;

/** The ad-choice mark: a solid blue square once a campaign is set. */
public class MTGAdChoice extends ImageView {

    public MTGAdChoice(Context context) {
        super(context);
    }

    public void setCampaign(Campaign campaign) {
        setImageDrawable(new ColorDrawable(Color.BLUE));
    }
}
