/*
 * Loads a splash ad into a given container and passes its events to a controller by reflection.
 * Unlike the other ad types, this one class is both the init listener and the splash listener, so
 * one instance gets the SDK init result and then every splash event. It also owns the static
 * INITED flag that Banner, Interstitial and Video read and set.
 */
package com.evnotro.f399;

import android.app.Activity;
import android.view.ViewGroup;

import com.mob4399.adunion.AdUnionParams;
import com.mob4399.adunion.AdUnionSDK;
import com.mob4399.adunion.AdUnionSplash;
import com.mob4399.adunion.listener.OnAuInitListener;
import com.mob4399.adunion.listener.OnAuSplashAdListener;

import java.lang.reflect.Method;

public class Splash implements OnAuInitListener, OnAuSplashAdListener {
    /**
     * Starts false and is set true only in the onSucceed methods, never reset. After one
     * successful init, every show loads directly; a failed init leaves it false, so the next show
     * retries init.
     */
    public static boolean INITED = false;
    private static String TAG = "SplashActivity";

    private Activity mActivity;
    private Object controller;
    private ViewGroup layout;
    private String codeid;

    public Splash(Activity activity, Object controller) {
        this.mActivity = activity;
        this.controller = controller;
    }

    /**
     * Both fields are stored before branching because showReal may run later, from onSucceed.
     */
    public void show(String appid, ViewGroup layout, String codeid) {
        this.codeid = codeid;
        this.layout = layout;
        if (INITED){
            showReal();
        }else{
            //1.初始化SDK
            AdUnionParams adUnionParams = new AdUnionParams.Builder(appid).setDebug(true).build();
            AdUnionSDK.init(mActivity, adUnionParams, this);
        }
    }

    /**
     * A new AdUnionSplash is built on each call, with this object passed as listener so that the
     * splash callbacks below arrive here.
     */
    private void showReal(){
        AdUnionSplash adUnionSplash = new AdUnionSplash();

        //2.创建AdUnionSplash
        adUnionSplash.loadSplashAd(mActivity, layout, this.codeid, this);
    }

    /**
     * An init failure skips loading entirely; "x" reaches the controller as onError("init
     * error:x").
     */
    @Override
    public void onFailed(String errorMessage) {
        try {
            Method meth = controller.getClass().getMethod("onError", String.class);
            meth.invoke(controller, "init error:" + errorMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSucceed() {
        INITED =  true;
        showReal();
    }

    @Override
    public void onSplashClicked() {
        try {
            Method meth = controller.getClass().getMethod("onClick");
            meth.invoke(controller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSplashDismissed() {
        try {
            Method meth = controller.getClass().getMethod("onAdDismissed");
            meth.invoke(controller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSplashExposure() {
        try {
            Method meth = controller.getClass().getMethod("onExposure");
            meth.invoke(controller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The "splash error:" prefix lets the controller tell load failures from init failures; "x"
     * becomes "splash error:x".
     */
    @Override
    public void onSplashLoadFailed(String errorMessage) {
        try {
            Method meth = controller.getClass().getMethod("onError", String.class);
            meth.invoke(controller, "splash error:" + errorMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
