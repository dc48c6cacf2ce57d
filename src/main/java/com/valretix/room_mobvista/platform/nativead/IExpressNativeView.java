package com.valretix.room_mobvista.platform.nativead;

import android.view.View;

import com.valretix.platform.nativead.express.OnCloseListener;
import com.valretix.platform.nativead.express.OnMediaViewClickListener;
import com.valretix.platform.nativead.express.OnRenderListener;

import java.util.List;

/**
 * A native ad card that binds one ad of type T and reports its render, close and media clicks to
 * the listeners that the ad platform sets.
 */
public interface IExpressNativeView<T> {

    void render(T ad);

    View getView();

    void setOnRenderListener(OnRenderListener renderListener);

    void setOnCloseListener(OnCloseListener onCloseListener);

    void setOnMediaViewClickListener(OnMediaViewClickListener listener);

    /**
     * The views whose clicks count as a click on the ad.
     */
    List<View> getClickableViewList();

    void destroy();
}
