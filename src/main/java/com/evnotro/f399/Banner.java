/*
 * Loads a banner ad through the ad-union SDK, puts its view into a caller-supplied container, and
 * passes each ad event on to a controller object by reflection. show stores the slot id and
 * container. It then either loads at once or first starts the SDK with this object as the init
 * listener, and onSucceed continues to showReal. Each event callback looks up a public controller
 * method by name, invokes it, and prints any failure.
 */
package com.evnotro.f399;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.mob4399.adunion.AdUnionBanner;
import com.mob4399.adunion.AdUnionParams;
import com.mob4399.adunion.AdUnionSDK;
import com.mob4399.adunion.listener.OnAuBannerAdListener;
import com.mob4399.adunion.listener.OnAuInitListener;

import java.lang.reflect.Method;

public class Banner implements OnAuInitListener {
    private static String TAG = "BannerActivity";

    private Activity mActivity;
    /**
     * Any object that exposes public onExposure(), onClick(), onAdDismissed() and onError(String);
     * getMethod finds only public methods. A missing one throws NoSuchMethodException, which is
     * caught and printed, so that event is dropped.
     */
    private Object controller;
    private ViewGroup layout;
    private String codeid;

    public Banner(Activity activity, Object controller) {
        this.mActivity = activity;
        this.controller = controller;
    }

    private void showReal() {
        //2.创建AdUnionBanner
        AdUnionBanner banner = new AdUnionBanner(mActivity, codeid, new OnAuBannerAdListener() {
            @Override
            public void onBannerLoaded(View view) {
                try {
                    // A View can have only one parent, and addView throws IllegalStateException if
                    // the view is still attached elsewhere, so it is detached first.
                    if (view.getParent() != null) {
                        ViewGroup parent = (ViewGroup) view.getParent();
                        parent.removeView(view);
                    }
                    layout.addView(view);
                    // Exposure is reported only once the view is in the layout; if addView throws,
                    // the catch skips this call.
                    Method meth = controller.getClass().getMethod("onExposure");
                    meth.invoke(controller);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "banner exce ," + e.getMessage());
                }
            }

            @Override
            public void onBannerFailed(String s) {
                Log.e(TAG, "banner load failed," + s);
                try {
                    // For example, s = "x" reaches the controller as onError("banner error:x").
                    Method meth = controller.getClass().getMethod("onError", String.class);
                    meth.invoke(controller, "banner error:" + s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onBannerClicked() {
                Log.i(TAG, "banner click");
                try {
                    Method meth = controller.getClass().getMethod("onClick");
                    meth.invoke(controller);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onBannerClosed() {
                Log.i(TAG, "banner closed");
                try {
                    Method meth = controller.getClass().getMethod("onAdDismissed");
                    meth.invoke(controller);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        banner.loadAd();
    }

    /**
     * Both fields are set before either branch, because showReal may run later from onSucceed and
     * reads them then.
     */
    public void show(String appid, ViewGroup layout, String codeid) {
        this.codeid = codeid;
        this.layout = layout;
        // The flag is shared by all four ad types, so an init by any one of them lets this call
        // load directly.
        if (Splash.INITED) {
            showReal();
        } else {
            //1.初始化SDK
            AdUnionParams adUnionParams = new AdUnionParams.Builder(appid).setDebug(true).build();
            AdUnionSDK.init(mActivity, adUnionParams, this);
        }
    }

    @Override
    public void onFailed(String errorMessage) {
        try {
            Method meth = controller.getClass().getMethod("onError", String.class);
            meth.invoke(controller, "init error:" + errorMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the shared flag before loading, so later show calls on any ad type skip init.
     */
    @Override
    public void onSucceed() {
        Splash.INITED = true;
        showReal();
    }
}
