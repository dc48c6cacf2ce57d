/*
 * Shows an interstitial ad from the ad-union SDK and passes its events to a controller through
 * reflective calls to public methods looked up by name. If the shared Splash.INITED flag is false,
 * show first starts the SDK with this object as listener, and onSucceed then sets the flag and
 * continues to showReal. Init failures reach the controller as onError("init error:" + message);
 * load failures use "inter error:".
 */
package com.evnotro.f399;

import android.app.Activity;
import android.util.Log;

import com.mob4399.adunion.AdUnionInterstitial;
import com.mob4399.adunion.AdUnionParams;
import com.mob4399.adunion.AdUnionSDK;
import com.mob4399.adunion.listener.OnAuInitListener;
import com.mob4399.adunion.listener.OnAuInterstitialAdListener;

import java.lang.reflect.Method;

public class Interstitial implements OnAuInitListener {
	private static String TAG = "InteractionActivity";

	private Activity mActivity;
	private Object controller;
	private String codeid;

	public Interstitial(Activity activity, Object controller) {
		this.mActivity = activity;
		this.controller = controller;
	}

	/**
	 * codeid is stored first because showReal may run later from onSucceed.
	 */
	public void show(String appid, String codeid) {
		this.codeid = codeid;
		if (Splash.INITED) {
			showReal();
		} else {
			// 1.初始化SDK
			AdUnionParams adUnionParams = new AdUnionParams.Builder(appid).setDebug(true).build();
			AdUnionSDK.init(mActivity, adUnionParams, this);
		}
	}

	private void showReal() {
		AdUnionInterstitial adUnionInterstitial = new AdUnionInterstitial(mActivity, codeid,
				new OnAuInterstitialAdListener() {
					@Override
					public void onInterstitialLoaded() {
						// 当广告加载成功被加载和准备展示时调用
						Log.e(TAG, "Intertitial loaded and show");
						try {
							// Exposure is reported from the loaded callback itself, since this
							// listener has no separate display event.
							Method meth = controller.getClass().getMethod("onExposure");
							meth.invoke(controller);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onInterstitialLoadFailed(String s) {
						// 当广告控件没有加载成功或者准备失败时调用该函数
						Log.e(TAG, s);
						try {
							Method meth = controller.getClass().getMethod("onError", String.class);
							meth.invoke(controller, "inter error:" + s);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onInterstitialClicked() {
						// 当广告点击时调用该函数
						Log.e(TAG, "Intertitial clicked");
						try {
							Method meth = controller.getClass().getMethod("onClick");
							meth.invoke(controller);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onInterstitialClosed() {
						// 当广告关闭时调用该函数
						Log.e(TAG, "Intertitial closed");
						try {
							Method meth = controller.getClass().getMethod("onAdDismissed");
							meth.invoke(controller);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
		// show is called directly on the new object, with no separate load call as in Banner.
		adUnionInterstitial.show();
	}

	/**
	 * Init failure never reaches showReal; for example, "x" arrives as onError("init error:x").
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

	/**
	 * Any later show on any ad type now skips init.
	 */
	@Override
	public void onSucceed() {
		Splash.INITED = true;
		showReal();
	}

}
