/*
 * Builds a fixed native ad card on a RelativeLayout for a Mintegral Campaign: a media view on top
 * with the ad choice mark and the icon laid over its corners, then a description, a provider
 * label, a title beside that label and a close button. The constructor creates every child once
 * and ties them together through fixed ids used in layout rules. render then binds one campaign
 * into those children and reports success or failure to the render listener, with at most one
 * success per instance. Video clicks and close clicks are forwarded to listeners set by the
 * caller. getClickableViewList exposes the card, description, icon and title so the caller can
 * register clicks on them.
 */
package com.valretix.room_mobvista.platform.nativead;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mintegral.msdk.nativex.view.MTGMediaView;
import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.OnImageLoadListener;
import com.mintegral.msdk.out.OnMTGMediaViewListener;
import com.mintegral.msdk.widget.MTGAdChoice;
import com.valretix.common.utils.DensityUtil;
import com.valretix.common.utils.LogUtil;
import com.valretix.platform.nativead.express.OnCloseListener;
import com.valretix.platform.nativead.express.OnMediaViewClickListener;
import com.valretix.platform.nativead.express.OnRenderListener;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Set the listeners before render, because render calls the render listener at once and never
 * repeats that call later.
 */
public class MintegralUImageBTextNativeView extends RelativeLayout implements IExpressNativeView<Campaign> {

    //id 注意不要与其他view的 id 一致
    private static final int ID_ICON_IMAGE_VIEW = 6161665;
    /**
     * The ids are consecutive and are what the layout rules refer to (for example, the description
     * sits BELOW ID_CORE_IMAGE_VIEW), so changing one means changing each rule that names it.
     */
    private static final int ID_TITLE_TEXT_VIEW = 6161666;
    private static final int ID_DESC_TEXT_VIEW = 6161667;
    private static final int ID_CORE_IMAGE_VIEW = 6161668;
    private static final int ID_AD_LOGO_IMAGE_VIEW = 6161669;
    private static final int ID_AD_CLOSE_BUTTON = 6161670;
    private static final int ID_AD_PROVIDER_NAME = 6161671;
    /**
     * Holds this layout, the description, the icon and the title, in that order, and is returned
     * as the same list object, not a copy.
     */
    private List<View> mClickableViewList;
    private OnRenderListener mRenderListener;
    private OnCloseListener mCloseListener;
    private OnMediaViewClickListener mMediaViewClickListener;
    MTGMediaView mtgMediaView;
    MTGAdChoice mtgAdChoice;
    ImageView mIconImageView;
    TextView mTitleTextView;
    TextView mDescTextView;
    ImageView mAdCloseButton;
    TextView mAdProviderNameTv;
    Campaign mtgCampaign;
    /**
     * Set once render binds a campaign without a throw and never reset, so every later render call
     * skips both callbacks.
     */
    private boolean renderSuccess = false;
    /**
     * Fallback size in dp for the ad choice mark, used when getAdChoiceWidth or getAdChoiceHeight
     * returns 0.
     */
    static final int DEFAULT_AD_CHOICE_SIZE = 10;

    private int smallMargin;
    private int mediumMargin;
    private int largeMargin;

    public MintegralUImageBTextNativeView(Context context) {
        super(context);
        // The margins are computed from 2, 4 and 8 dp before initView runs, because every add
        // method reads them.
        smallMargin = dp2px(context, 2);
        mediumMargin = dp2px(context, 4);
        largeMargin = dp2px(context, 8);
        initView(context);
    }

    private void initView(Context context) {
        setFocusableInTouchMode(true);
        setPadding(mediumMargin, mediumMargin, mediumMargin, mediumMargin);
        setBackgroundColor(Color.WHITE);

        mClickableViewList = new ArrayList<View>();
        // The card itself is the first clickable entry, so a click anywhere on the card can be
        // registered, not only a click on the text or the icon.
        mClickableViewList.add(this);

        // Later children draw above earlier ones, so the ad choice mark and the icon, added after
        // the media view, show on top of it where they overlap its corners. RelativeLayout
        // resolves the id rules by dependency and not by add order, so the title can anchor to the
        // provider label even though the label is added after it.
        addCoreView(context);
        addAdChoiceView(context);
        addDescTextView(context);
        addIconView(context);
        addTitleTextView(context);
        addAdProviderTextView(context);
        addCloseButton(context);
    }

    /**
     * need actual youview,like {@link MTGMediaView}
     */
    private void addCoreView(Context context) {
        mtgMediaView = new MTGMediaView(context);
        // The video plays once without looping, starts muted, hides its progress bar and may go
        // full screen.
        mtgMediaView.setAllowLoopPlay(false);
        mtgMediaView.setIsAllowFullScreen(true);
        mtgMediaView.setVideoSoundOnOff(false);
        mtgMediaView.setProgressVisibility(false);
        mtgMediaView.setId(ID_CORE_IMAGE_VIEW);
        mtgMediaView.setMinimumHeight(dp2px(context, 100));

        mtgMediaView.setOnMediaViewListener(new OnMTGMediaViewListener() {
            @Override
            public void onEnterFullscreen() {
                LogUtil.d("#onEnterFullscreen");
            }

            @Override
            public void onExitFullscreen() {
                LogUtil.d("#onExitFullscreen");
            }

            @Override
            public void onStartRedirection(Campaign campaign, String s) {

            }

            @Override
            public void onFinishRedirection(Campaign campaign, String s) {

            }

            @Override
            public void onRedirectionFailed(Campaign campaign, String s) {
            }

            @Override
            public void onVideoAdClicked(Campaign campaign) {
                // This is the only media callback forwarded; it passes on the campaign that the
                // SDK reports and is dropped when no media click listener is set.
                LogUtil.d("#onVideoAdClicked : " + campaign);
                if (null != mMediaViewClickListener) {
                    mMediaViewClickListener.onClick(campaign);
                }
            }

            @Override
            public void onVideoStart() {
                LogUtil.d("#onVideoStart");
            }
        });

        // Spans the full width at the top; its height comes from its content but is at least the
        // 100 dp set by setMinimumHeight.
        LayoutParams coreParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        coreParams.addRule(ALIGN_PARENT_TOP);
        coreParams.topMargin = mediumMargin;
        coreParams.bottomMargin = mediumMargin;
        addView(mtgMediaView, coreParams);
    }

    /**
     * 添加logo ad 标识
     */
    private void addAdChoiceView(Context context) {
        mtgAdChoice = new MTGAdChoice(context);
        mtgAdChoice.setId(ID_AD_LOGO_IMAGE_VIEW);
        int adLogoWidth = getAdChoiceWidth();
        int adLogoHeight = getAdChoiceHeight();
        // Both getters return 0, so the mark always falls back to 10 by 10 dp, pinned to the
        // bottom-left corner of the media view and inset by smallMargin.
        adLogoWidth = (adLogoWidth == 0) ? dp2px(context, DEFAULT_AD_CHOICE_SIZE) : adLogoWidth;
        adLogoHeight = (adLogoHeight == 0) ? dp2px(context, DEFAULT_AD_CHOICE_SIZE) : adLogoHeight;

        LayoutParams adParams = new LayoutParams(adLogoWidth, adLogoHeight);
        adParams.addRule(ALIGN_BOTTOM, ID_CORE_IMAGE_VIEW);
        adParams.addRule(ALIGN_LEFT, ID_CORE_IMAGE_VIEW);
        adParams.leftMargin = smallMargin;
        adParams.bottomMargin = smallMargin;
        addView(mtgAdChoice, adParams);

    }


    /**
     * need actual youview,like {@link TextView}
     */
    private void addDescTextView(Context context) {
        mDescTextView = new TextView(context);
        mDescTextView.setId(ID_DESC_TEXT_VIEW);
        mDescTextView.setTextColor(Color.parseColor("#666666"));
        mDescTextView.setTextSize(16);
        mDescTextView.setMaxLines(2);
        LayoutParams descParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Placed under the media view and left-aligned with it, wrapping to at most two lines.
        descParams.addRule(BELOW, ID_CORE_IMAGE_VIEW);
        descParams.addRule(ALIGN_LEFT, ID_CORE_IMAGE_VIEW);
        descParams.topMargin = mediumMargin;
        descParams.leftMargin = mediumMargin;
        descParams.rightMargin = mediumMargin;
        addView(mDescTextView, descParams);

        // 只需将viewId添加到mClickableViewList, 即可自行实现clickListener
        mClickableViewList.add(mDescTextView);
    }

    /**
     * 添加广告提供方信息
     */
    private void addAdProviderTextView(Context context) {
        mAdProviderNameTv = new TextView(context);
        mAdProviderNameTv.setId(ID_AD_PROVIDER_NAME);
        mAdProviderNameTv.setPadding(smallMargin, 2, smallMargin, 2);
        mAdProviderNameTv.setBackgroundColor(Color.parseColor("#90999999"));
        mAdProviderNameTv.setTextColor(Color.parseColor("#FFFFFF"));
        mAdProviderNameTv.setTextSize(10);
        mAdProviderNameTv.setMaxLines(1);
        LayoutParams adProviderNameParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Sits under the description and is the anchor for both the title and the close button, so
        // moving it moves that whole row.
        adProviderNameParams.addRule(BELOW, ID_DESC_TEXT_VIEW);
        adProviderNameParams.addRule(ALIGN_LEFT, ID_DESC_TEXT_VIEW);
        adProviderNameParams.topMargin = mediumMargin;
        adProviderNameParams.rightMargin = mediumMargin;
        addView(mAdProviderNameTv, adProviderNameParams);
    }


    /**
     * need actual youview,like {@link TextView}
     */
    private void addTitleTextView(Context context) {
        mTitleTextView = new TextView(context);
        mTitleTextView.setId(ID_TITLE_TEXT_VIEW);
        mTitleTextView.setTextColor(Color.parseColor("#666666"));
        mTitleTextView.setTextSize(12);
        mTitleTextView.setLines(1);
        mTitleTextView.setMaxLines(1);
        mTitleTextView.setMaxEms(8);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Baseline alignment puts the title text on the same line as the provider label, just to
        // its right; setMaxEms(8) together with one line keeps it short.
        titleParams.addRule(ALIGN_BASELINE, ID_AD_PROVIDER_NAME);
        titleParams.addRule(RIGHT_OF, ID_AD_PROVIDER_NAME);
        titleParams.topMargin = mediumMargin;
        addView(mTitleTextView, titleParams);

        // 只需将viewId添加到mClickableViewList, 即可自行实现clickListener
        mClickableViewList.add(mTitleTextView);
    }

    /**
     * need actual youview,like {@link ImageView}
     */
    private void addIconView(Context context) {
        mIconImageView = new ImageView(context);
        mIconImageView.setId(ID_ICON_IMAGE_VIEW);
        mIconImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        LayoutParams iconParams = new LayoutParams(dp2px(context, 36), dp2px(context, 36));
        // A 36 dp square over the top-left corner of the media view, inset by mediumMargin; FIT_XY
        // stretches the loaded icon to fill it.
        iconParams.addRule(ALIGN_LEFT, ID_CORE_IMAGE_VIEW);
        iconParams.addRule(ALIGN_TOP, ID_CORE_IMAGE_VIEW);
        iconParams.topMargin = mediumMargin;
        iconParams.leftMargin = mediumMargin;
        addView(mIconImageView, iconParams);

        // 只需将viewId添加到mClickableViewList, 即可自行实现clickListener
        mClickableViewList.add(mIconImageView);
    }

    /**
     * 关闭按钮
     * addCloseButton 不是protected 的。
     */
    void addCloseButton(Context context) {
        mAdCloseButton = new ImageView(context);
        mAdCloseButton.setPadding(0, 0, 0, 0);
        mAdCloseButton.setId(ID_AD_CLOSE_BUTTON);
        mAdCloseButton.setClickable(true);
        mAdCloseButton.setFocusable(true);
        mAdCloseButton.setScaleType(ImageView.ScaleType.FIT_XY);
        // The drawable may be null when the asset cannot be read; the button then shows no image
        // but stays 24 dp square and clickable.
        mAdCloseButton.setImageDrawable(getResource(context));


        LayoutParams adCloseBtnParams = new LayoutParams(dp2px(context, 24), dp2px(context, 24));
        // The right edge follows both the parent and the media view, and the bottom lines up with
        // the provider label, so the button sits on the same row as the label and the title.
        adCloseBtnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        adCloseBtnParams.addRule(RelativeLayout.ALIGN_RIGHT, ID_CORE_IMAGE_VIEW);
        adCloseBtnParams.addRule(RelativeLayout.ALIGN_BOTTOM, ID_AD_PROVIDER_NAME);
        adCloseBtnParams.rightMargin = mediumMargin;
        addView(mAdCloseButton, adCloseBtnParams);


        mAdCloseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.d("DefaultMintegralNativeView #onCloseClick");
                if (null != mCloseListener) {
                    // Passes the whole card, not the button, so the listener can remove or hide
                    // the entire ad.
                    mCloseListener.onClose(MintegralUImageBTextNativeView.this);
                }
            }
        });
    }


    /**
     * 自定义logo View宽度
     */
    private int getAdChoiceWidth() {
        return 0;
    }


    /**
     * 自定义logo View高度
     */
    private int getAdChoiceHeight() {
        return 0;
    }


    private int dp2px(Context context, float dpVal) {
        return DensityUtil.dip2px(context, dpVal);
    }

    /**
     * Reads adx_close.png from the app assets and decodes it. It returns null when the context is
     * null, when opening or decoding throws (the exception is caught and printed), or when
     * decoding yields no bitmap.
     */
    private Drawable getResource(Context context) {
        if (context == null) {
            return null;
        }
        AssetManager assetManager = context.getAssets();
        Drawable drawable = null;
        try {
            InputStream inputStream = assetManager.open("adx_close.png");
            Bitmap bmp = BitmapFactory.decodeStream(inputStream);
            if (null != bmp) {
                drawable = new BitmapDrawable(context.getResources(), bmp);
            }
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }


    @Override
    public void render(final Campaign nativeAdBean) {
        // Stored before the renderSuccess check, so a repeated call updates mtgCampaign while the
        // children keep showing the campaign from the first successful render.
        mtgCampaign = nativeAdBean;
        if (renderSuccess) {
            //如果已经渲染成功，就不再调用成功失败回掉方法了
            return;
        }
        // Worked cases: a null campaign gives onRenderFail(-1, "Unknown error: "); a throw with
        // message "x" gives "Unknown error: x"; a throw with a null message appends "null".
        String errorMsg = "Unknown error: ";
        if (null != nativeAdBean) {
            try {
                //AdChoice Icon Image Load
                mtgAdChoice.setCampaign(nativeAdBean);

                // binding the mtgMediaView with the Campaign
                mtgMediaView.setNativeAd(mtgCampaign);


                mTitleTextView.setText(mtgCampaign.getAppName());
                mDescTextView.setText(mtgCampaign.getAppDesc());
                // A fixed label, not taken from the campaign.
                mAdProviderNameTv.setText("广告");

                // 加载icon
                mtgCampaign.loadIconUrlAsyncWithBlock(new OnImageLoadListener() {
                    @Override
                    public void loadSuccess(Drawable drawable, int i) {
                        mIconImageView.setImageDrawable(drawable);
                    }

                    @Override
                    public void loadError(String s) {

                    }
                });

                // The success callback runs inside the try block, so a throw from it is caught:
                // onRenderFail then follows and renderSuccess stays false.
                if (null != mRenderListener) {
                    mRenderListener.onRenderSuccess();
                }
                renderSuccess = true;
                return;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                errorMsg += throwable.getMessage();
            }
        }
        // Reached only for a null campaign or a caught throwable, with -1 as the code in both
        // cases.
        if (null != mRenderListener) {
            mRenderListener.onRenderFail(-1, errorMsg);
        }

    }

    @Override
    public View getView() {
        // The card itself is the view the caller adds to its own layout.
        return this;
    }

    @Override
    public void setOnRenderListener(OnRenderListener renderListener) {
        mRenderListener = renderListener;
    }


    @Override
    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.mCloseListener = onCloseListener;
    }


    @Override
    public void setOnMediaViewClickListener(OnMediaViewClickListener listener) {
        this.mMediaViewClickListener = listener;
    }

    @Override
    public List<View> getClickableViewList() {
        // The caller receives the live list, so any change it makes to the list is seen by this
        // view as well.
        return mClickableViewList;
    }

    @Override
    public void destroy() {
        if (null != mtgMediaView) {
            // Calls destory on the media view and then drops both SDK view references. The views
            // stay attached to this layout, and the text views, icon and listeners are kept.
            mtgMediaView.destory();
            mtgMediaView = null;
        }
        mtgAdChoice = null;
    }
}
