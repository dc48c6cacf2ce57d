package com.valretix.platform.nativead.express;

import android.view.View;

/**
 * Told when the close button of a native ad card is clicked, with the card's view.
 */
public interface OnCloseListener {

    void onClose(View view);
}
