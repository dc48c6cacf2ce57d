package com.evnotro.f399;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdWrappersTest {

    /** A game's controller, reached by the wrappers through reflection. */
    public static class Controller {
        /**
         * Each callback appends one entry, so the list keeps the order and count of calls; onError
         * appends its message as given, with no prefix added here.
         */
        final List<String> calls = new ArrayList<>();

        public void onExposure() {
            calls.add("exposure");
        }

        public void onClick() {
            calls.add("click");
        }

        public void onAdDismissed() {
            calls.add("dismissed");
        }

        public void onError(String message) {
            calls.add(message);
        }
    }

    private Activity activity;
    private Controller controller;
    private FrameLayout layout;

    @Before
    public void setUp() {
        // INITED is static, so it is reset before each test, whatever an earlier test left in it.
        Splash.INITED = false;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        controller = new Controller();
        layout = new FrameLayout(activity);
        activity.setContentView(layout);
    }

    /** Clicks the ad's text, then its close button. */
    private void clickThenClose(ViewGroup adView) {
        adView.getChildAt(0).performClick();
        adView.getChildAt(1).performClick();
    }

    /** Clicks and closes the ad in the layout, which close removes. */
    private void clickThenCloseInLayout() {
        assertEquals(1, layout.getChildCount());
        clickThenClose((ViewGroup) layout.getChildAt(0));
        // Closing a splash or banner must take its view back out of the layout, which leaves 0
        // children.
        assertEquals(0, layout.getChildCount());
        assertShownClickedClosed();
    }

    /** Clicks and closes the ad in the dialog shown last, which close dismisses. */
    private void clickThenCloseDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        clickThenClose((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0));
        assertFalse(dialog.isShowing());
        assertShownClickedClosed();
    }

    private void assertShownClickedClosed() {
        // The exact list demands one exposure, one click and one dismissal, in that order; any
        // extra controller call, such as one for a loaded, show or complete callback, fails it.
        assertEquals(Arrays.asList("exposure", "click", "dismissed"), controller.calls);
    }

    @Test
    public void splashShowsInContainerAndReportsClickAndDismissal() {
        new Splash(activity, controller).show("app", layout, "splash-1");
        assertTrue(Splash.INITED);
        clickThenCloseInLayout();
    }

    @Test
    public void bannerIsAddedToLayoutAndReportsClickAndClose() {
        new Banner(activity, controller).show("app", layout, "banner-1");
        clickThenCloseInLayout();
    }

    @Test
    public void interstitialShowsInDialogAndReportsClickAndClose() {
        new Interstitial(activity, controller).show("app", "inter-1");
        clickThenCloseDialog();
    }

    @Test
    public void rewardVideoShowsInDialogAndReportsClickAndClose() {
        new Video(activity, controller).show("app", "video-1");
        clickThenCloseDialog();
    }

    @Test
    public void initFailureReachesControllerFromEveryWrapper() {
        new Splash(activity, controller).show("", layout, "splash-1");
        new Banner(activity, controller).show("", layout, "banner-1");
        new Interstitial(activity, controller).show("", "inter-1");
        new Video(activity, controller).show("", "video-1");
        // After a failed init the flag stays false, so each wrapper runs its own init; the count
        // of 4 means each reports exactly one error.
        assertFalse(Splash.INITED);
        assertEquals(0, layout.getChildCount());
        for (String call : controller.calls) {
            assertTrue(call, call.startsWith("init error:"));
        }
        assertEquals(4, controller.calls.size());
    }

    @Test
    public void loadFailureReachesControllerWithEachWrappersPrefix() {
        new Splash(activity, controller).show("app", layout, "");
        new Banner(activity, controller).show("app", layout, "");
        new Interstitial(activity, controller).show("app", "");
        new Video(activity, controller).show("app", "");
        assertEquals(Arrays.asList("splash error:empty code id", "banner error:empty code id",
                "inter error:empty code id", "video error:empty code id"), controller.calls);
    }

    @Test
    public void showAfterInitSkipsInit() {
        Splash.INITED = true;
        // An empty app id would fail init, so the banner shows only if init is skipped.
        new Banner(activity, controller).show("", layout, "banner-1");
        // Only exposure is expected because the banner is neither clicked nor closed here.
        assertEquals(Arrays.asList("exposure"), controller.calls);
    }

    @Test
    public void bannerWithNullLayoutReportsNoExposure() {
        // With no layout the banner is expected to report nothing at all, not even an error.
        new Banner(activity, controller).show("app", null, "banner-1");
        assertTrue(controller.calls.isEmpty());
    }
}
