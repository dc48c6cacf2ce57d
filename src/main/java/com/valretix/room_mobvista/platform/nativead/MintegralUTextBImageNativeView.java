/*
 * Builds a native ad card for one Campaign entirely in code. A description line sits on top, with
 * a media view beneath it; the AdChoices mark and the app icon are laid over the media view's
 * corners. A row under the media view holds an ad label, the app name and a close button. The
 * constructor lays out every view once, then render fills them from the campaign and reports to
 * the OnRenderListener, and only the first successful render fills the views. The host wires
 * clicks through the listeners and the clickable view list, and calls destroy to release the media
 * view.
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

public class MintegralUTextBImageNativeView extends RelativeLayout implements IExpressNativeView<Campaign> {

    /**
     * Fixed view ids let the RelativeLayout rules below refer to sibling views by id; each value
     * is distinct, so every rule resolves to exactly one view.
     */
    private static final int ID_ICON_IMAGE_VIEW = 6161921;
    private static final int ID_TITLE_TEXT_VIEW = 6161922;
    private static final int ID_DESC_TEXT_VIEW = 6161923;
    private static final int ID_CORE_IMAGE_VIEW = 6161924;
    private static final int ID_AD_LOGO_IMAGE_VIEW = 6161925;
    private static final int ID_AD_CLOSE_BUTTON = 6161926;
    private static final int ID_AD_PROVIDER_NAME = 6161927;

    /**
     * Size in dp given to the AdChoices view whenever the width or height getter returns 0.
     */
    final static int DEFAULT_AD_CHOICE_SIZE = 10;

    ImageView mIconImageView;
    TextView mTitleTextView;
    TextView mDescTextView;
    MTGMediaView mtgMediaView;
    MTGAdChoice mtgAdChoice;
    ImageView mAdCloseButton;
    TextView mAdProviderNameTv;


    /**
     * Set only when render reaches its end without throwing; once true, later render calls just
     * replace mtgCampaign and return.
     */
    private boolean renderSuccess = false;
    /**
     * Pixel margins converted once in the constructor from 2, 4 and 8 dp.
     */
    private int smallMargin;
    private int mediumMargin;
    private int largeMargin;
    private OnMediaViewClickListener mMediaViewClickListener;

    Campaign mtgCampaign;
    /**
     * Views the host may register for ad clicks: the card itself, the description, the title and
     * the icon; the media view and close button are not added to it.
     */
    private List<View> mClickableViewList;
    private OnRenderListener mRenderListener;
    private OnCloseListener mCloseListener;

    public MintegralUTextBImageNativeView(Context context) {
        super(context);
        // Margins must be computed before initView, because every add method reads them when
        // building its layout params.
        smallMargin = dp2px(context, 2);
        mediumMargin = dp2px(context, 4);
        largeMargin = dp2px(context, 8);
        initView(context);
    }

    private void initView(Context context) {
        setFocusableInTouchMode(true);
        setPadding(mediumMargin, mediumMargin, mediumMargin, mediumMargin);
        setBackgroundColor(Color.WHITE);
        mClickableViewList = new ArrayList<>();
        // The card itself goes in first, so its whole area can be registered as clickable, not
        // just its child views.
        mClickableViewList.add(this);
        // Add order sets drawing order: the AdChoices mark and the icon are added after the media
        // view so they are drawn over it, while the id-based layout rules work regardless of this
        // order.
        addDescTextView(context);
        addCoreView(context);
        addAdChoiceView(context);
        addIconView(context);
        addTitleTextView(context);
        addAdProviderTextView(context);
        addCloseButton(context);
    }

    private void addDescTextView(Context context) {
        mDescTextView = new TextView(context);
        mDescTextView.setId(ID_DESC_TEXT_VIEW);
        mDescTextView.setTextColor(Color.parseColor("#666666"));
        mDescTextView.setTextSize(16);
        mDescTextView.setMaxLines(2);
        // Anchored to the top of the card and limited to two lines; the media view is placed below
        // it by id.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_TOP);
        params.topMargin = mediumMargin;
        params.leftMargin = mediumMargin;
        params.rightMargin = mediumMargin;
        addView(mDescTextView, params);
        mClickableViewList.add(mDescTextView);
    }

    private void addCoreView(Context context) {
        mtgMediaView = new MTGMediaView(context);
        // Video plays once, muted, without a progress bar, and may switch to full screen.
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

            // Only the video click is forwarded to the host; the redirection callbacks are empty
            // and the rest only log.
            @Override
            public void onVideoAdClicked(Campaign campaign) {
                LogUtil.d("#onVideoAdClicked : " + campaign);
                if (mMediaViewClickListener != null) {
                    mMediaViewClickListener.onClick(campaign);
                }
            }

            @Override
            public void onVideoStart() {
                LogUtil.d("#onVideoStart");
            }
        });
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(BELOW, ID_DESC_TEXT_VIEW);
        params.topMargin = mediumMargin;
        params.bottomMargin = mediumMargin;
        addView(mtgMediaView, params);
    }

    private void addAdChoiceView(Context context) {
        mtgAdChoice = new MTGAdChoice(context);
        mtgAdChoice.setId(ID_AD_LOGO_IMAGE_VIEW);
        final int width = getAdChoiceWidth();
        final int height = getAdChoiceHeight();
        // A getter result of 0 means no size was given, so the default applies; with both getters
        // returning 0, the mark is a 10 dp square.
        int adChoiceWidth = width != 0 ? width : dp2px(context, DEFAULT_AD_CHOICE_SIZE);
        int adChoiceHeight = height != 0 ? height : dp2px(context, DEFAULT_AD_CHOICE_SIZE);
        LayoutParams params = new LayoutParams(adChoiceWidth, adChoiceHeight);
        // Pinned to the media view's bottom-left corner, inset by smallMargin on both sides.
        params.addRule(ALIGN_BOTTOM, ID_CORE_IMAGE_VIEW);
        params.addRule(ALIGN_LEFT, ID_CORE_IMAGE_VIEW);
        params.leftMargin = smallMargin;
        params.bottomMargin = smallMargin;
        addView(mtgAdChoice, params);
    }

    private void addAdProviderTextView(Context context){
        mAdProviderNameTv = new TextView(context);
        mAdProviderNameTv.setId(ID_AD_PROVIDER_NAME);
        // Horizontal padding uses the dp-based margin, but the vertical padding is 2 raw pixels.
        mAdProviderNameTv.setPadding(smallMargin,2,smallMargin,2);
        mAdProviderNameTv.setBackgroundColor(Color.parseColor("#90999999"));
        mAdProviderNameTv.setTextColor(Color.parseColor("#FFFFFF"));
        mAdProviderNameTv.setTextSize(10);
        mAdProviderNameTv.setMaxLines(1);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(BELOW, ID_CORE_IMAGE_VIEW);
        params.addRule(ALIGN_LEFT, ID_CORE_IMAGE_VIEW);
        params.topMargin = mediumMargin;
        params.rightMargin = mediumMargin;
        addView(mAdProviderNameTv, params);
    }

    private void addTitleTextView(Context context) {
        mTitleTextView = new TextView(context);
        mTitleTextView.setId(ID_TITLE_TEXT_VIEW);
        mTitleTextView.setTextColor(Color.parseColor("#666666"));
        mTitleTextView.setTextSize(12);
        mTitleTextView.setLines(1);
        mTitleTextView.setMaxLines(1);
        mTitleTextView.setMaxEms(8);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Baseline-aligned with the ad label and placed to its right, so both read as one line;
        // setMaxEms(8) keeps the app name narrow.
        params.addRule(ALIGN_BASELINE, ID_AD_PROVIDER_NAME);
        params.addRule(RIGHT_OF, ID_AD_PROVIDER_NAME);
        params.topMargin = mediumMargin;
        addView(mTitleTextView, params);
        mClickableViewList.add(mTitleTextView);
    }

    private void addIconView(Context context) {
        mIconImageView = new ImageView(context);
        mIconImageView.setId(ID_ICON_IMAGE_VIEW);
        mIconImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        LayoutParams params = new LayoutParams(dp2px(context, 36), dp2px(context, 36));
        // The 36 dp icon overlays the media view's top-left corner, inset by mediumMargin.
        params.addRule(ALIGN_TOP, ID_CORE_IMAGE_VIEW);
        params.addRule(ALIGN_LEFT, ID_CORE_IMAGE_VIEW);
        params.topMargin = mediumMargin;
        params.leftMargin = mediumMargin;
        addView(mIconImageView, params);
        mClickableViewList.add(mIconImageView);
    }

    void addCloseButton(final Context context) {
        mAdCloseButton = new ImageView(context);
        mAdCloseButton.setPadding(0, 0, 0, 0);
        mAdCloseButton.setId(ID_AD_CLOSE_BUTTON);
        mAdCloseButton.setClickable(true);
        mAdCloseButton.setFocusable(true);
        mAdCloseButton.setScaleType(ImageView.ScaleType.FIT_XY);
        mAdCloseButton.setImageDrawable(getResource(context));
        LayoutParams params = new LayoutParams(dp2px(context, 24), dp2px(context, 24));
        // Both right rules put the 24 dp button at the right edge, on the row under the media
        // view.
        params.addRule(ALIGN_PARENT_RIGHT);
        params.addRule(ALIGN_RIGHT, ID_CORE_IMAGE_VIEW);
        params.addRule(BELOW, ID_CORE_IMAGE_VIEW);
        params.topMargin = mediumMargin;
        params.rightMargin = mediumMargin;
        addView(mAdCloseButton, params);
        // The click only hands this view to the close listener; removing the card is left to that
        // listener.
        mAdCloseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.d("DefaultMintegralNativeView #onCloseClick");
                if (mCloseListener != null) {
                    mCloseListener.onClose(MintegralUTextBImageNativeView.this);
                }
            }
        });
    }

    private int getAdChoiceHeight() {
        return 0;
    }

    private int getAdChoiceWidth() {
        return 0;
    }

    private int dp2px(Context context, float value) {
        return DensityUtil.dip2px(context, value);
    }

    /**
     * Decodes the bundled close image from assets. It returns null when context is null, when
     * decoding yields no bitmap, or when opening throws; in those cases the button has no image
     * but stays clickable.
     */
    private Drawable getResource(Context context) {
        if (context == null)
            return null;
        AssetManager am = context.getAssets();
        InputStream is;
        Drawable drawable = null;
        try {
            is = am.open("adx_close.png");
            Bitmap bitmap = BitmapFactory.decodeStream(is);//bitmap就是接收输入流创建的对象
            if (bitmap != null) {
                drawable = new BitmapDrawable(context.getResources(), bitmap);
            }
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }

    @Override
    public void render(Campaign nativeAdBean) {
        // Assigned before the repeat check, so mtgCampaign always holds the last campaign passed
        // in, while the views keep showing the first one rendered.
        mtgCampaign = nativeAdBean;
        if (renderSuccess) {
            return;
        }
        String failMsg = "Unknown error: ";
        // A null campaign skips the block and reaches onRenderFail with code -1 and the bare
        // message "Unknown error: ".
        if (nativeAdBean != null) {
            try {
                // Both SDK views get the campaign before any text is set; if either throws, the
                // text views stay unfilled and failure is reported.
                mtgAdChoice.setCampaign(nativeAdBean);
                mtgMediaView.setNativeAd(mtgCampaign);
                mTitleTextView.setText(mtgCampaign.getAppName());
                mDescTextView.setText(mtgCampaign.getAppDesc());
                // Fixed ad label text, the same for every campaign.
                mAdProviderNameTv.setText("广告");
                // The icon loads asynchronously, so success is reported below without waiting for
                // it; a load error leaves the icon empty.
                mtgCampaign.loadIconUrlAsyncWithBlock(new OnImageLoadListener() {
                    @Override
                    public void loadSuccess(Drawable drawable, int i) {
                        mIconImageView.setImageDrawable(drawable);
                    }

                    @Override
                    public void loadError(String s) {

                    }
                });
                if (mRenderListener != null) {
                    mRenderListener.onRenderSuccess();
                }
                // The flag is set after the listener runs, so an exception thrown inside
                // onRenderSuccess lands in the catch and is also reported as a failure.
                renderSuccess = true;
                return;
            } catch (Throwable e) {
                e.printStackTrace();
                // For example, an exception with message "timeout" yields "Unknown error:
                // timeout".
                failMsg += e.getMessage();
            }
        }
        if (mRenderListener != null) {
            mRenderListener.onRenderFail(-1, failMsg);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setOnRenderListener(OnRenderListener nativeOnRenderListener) {
        this.mRenderListener = nativeOnRenderListener;
    }

    @Override
    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.mCloseListener = onCloseListener;
    }

    @Override
    public void setOnMediaViewClickListener(OnMediaViewClickListener listener) {
        mMediaViewClickListener = listener;
    }

    @Override
    public List<View> getClickableViewList() {
        // Returns the same list object the view holds, so entries a caller adds or removes are
        // seen by later callers.
        return mClickableViewList;
    }

    @Override
    public void destroy() {
        // The null check lets destroy run more than once without touching the released media view
        // again; both SDK references are dropped afterwards.
        if (mtgMediaView != null) {
            mtgMediaView.destory();
            mtgMediaView = null;
        }
        mtgAdChoice = null;
    }
}
