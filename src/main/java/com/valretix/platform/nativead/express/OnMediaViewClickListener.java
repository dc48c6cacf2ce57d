package com.valretix.platform.nativead.express;

/**
 * Told when the media view of a native ad card is clicked, with the ad it shows.
 */
public interface OnMediaViewClickListener {

    void onClick(Object ad);
}
