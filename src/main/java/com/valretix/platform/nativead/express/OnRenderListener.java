package com.valretix.platform.nativead.express;

/**
 * Told whether a native ad card bound its ad.
 */
public interface OnRenderListener {

    void onRenderSuccess();

    void onRenderFail(int code, String msg);
}
