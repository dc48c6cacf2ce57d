/*
 * Plays a reward video ad from the ad-union SDK and passes selected events to a controller by
 * reflection. show either plays at once, when the shared Splash.INITED flag is set, or starts the
 * SDK first with this object as listener. onSucceed then sets the flag and continues to showReal.
 * Of the six video callbacks, only show, failure, click and close call the controller; loaded and
 * complete do not.
 */
package com.evnotro.f399;

import android.app.Activity;
import android.util.Log;

import com.mob4399.adunion.AdUnionParams;
import com.mob4399.adunion.AdUnionRewardVideo;
import com.mob4399.adunion.AdUnionSDK;
import com.mob4399.adunion.listener.OnAuInitListener;
import com.mob4399.adunion.listener.OnAuRewardVideoAdListener;

import java.lang.reflect.Method;

/**
 * The controller is assumed to expose public onExposure(), onClick(), onAdDismissed() and
 * onError(String). A missing method is caught and printed, so that event is lost.
 */
public class Video implements OnAuInitListener {
    private static String TAG = "VideoActivity";

    private Activity mActivity;
    private Object controller;
    private String codeid;

    public Video(Activity activity, Object controller) {
        this.mActivity = activity;
        this.controller = controller;
    }

    /**
     * codeid is kept in a field so that onSucceed can reach it after an async init.
     */
    public void show(String appid, String codeid) {
        this.codeid = codeid;
        if (Splash.INITED) {
            showReal();
        } else {
            //1.初始化SDK
            AdUnionParams adUnionParams = new AdUnionParams.Builder(appid).setDebug(true).build();
            AdUnionSDK.init(mActivity, adUnionParams, this);
        }
    }

    private void showReal() {
        //2.创建AdUnionRewardVideo
        AdUnionRewardVideo adUnionRewardVideo = new AdUnionRewardVideo(mActivity, codeid, new OnAuRewardVideoAdListener() {
            // Only logs; exposure is reported later from onVideoAdShow, so a loaded but unshown
            // video is not counted.
            @Override
            public void onVideoAdLoaded() {
                //当广告视频加载成功时调用该函数
                Log.e(TAG, "VideoAd loaded");
            }

            @Override
            public void onVideoAdShow() {
                //当广告视频加载成功并准备展示时调用该函数
                Log.e(TAG, "VideoAd show");
                try {
                    Method meth = controller.getClass().getMethod("onExposure");
                    meth.invoke(controller);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onVideoAdFailed(String s) {
                // 当广告加载失败或者没有准备成功时调用该函数
                Log.e(TAG, "video:" + s);
                try {
                    Method meth = controller.getClass().getMethod("onError", String.class);
                    meth.invoke(controller, "video error:" + s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onVideoAdClicked() {
                //当广告视频点击时调用该函数
                Log.e(TAG, "VideoAd clicked");
                try {
                    Method meth = controller.getClass().getMethod("onClick");
                    meth.invoke(controller);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The controller gets no call here; its last signal for a watched video is
            // onAdDismissed from onVideoAdClosed.
            @Override
            public void onVideoAdComplete() {
                //当用户看完整个广告视频时调用该函数
            }

            // Close is forwarded whether or not the video was watched to the end, since this
            // listener does not track completion.
            @Override
            public void onVideoAdClosed() {
                //当广告视频关闭时调用该函数,用户同时可以在该回调判断是否正常观看视频获得奖励
                Log.e(TAG, "VideoAd closed");
                try {
                    Method meth = controller.getClass().getMethod("onAdDismissed");
                    meth.invoke(controller);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // show is called right after construction, with no separate load call.
        adUnionRewardVideo.show();
    }

    /**
     * A failed init leaves Splash.INITED false, so the next show retries init; "x" arrives as
     * onError("init error:x").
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
        Splash.INITED = true;
        showReal();
    }
}
