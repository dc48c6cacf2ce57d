package com.valretix.room_mobvista.platform.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mintegral.msdk.out.Campaign;
import com.valretix.platform.nativead.express.OnRenderListener;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeCardsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Activity activity;
    private Campaign campaign;
    /**
     * Render outcomes, closed views and clicked ads land here in call order, so tests can compare
     * whole sequences.
     */
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        File icon = folder.newFile("icon.png");
        try (InputStream in = activity.getAssets().open("adx_close.png")) {
            Files.copy(in, icon.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        campaign = new Campaign();
        campaign.setAppName("Game");
        campaign.setAppDesc("A fine game");
        campaign.setIconUrl(icon.getPath());
    }

    /** Sets the card's three listeners to record into events. */
    private <T extends IExpressNativeView<Campaign>> T listen(T card) {
        card.setOnRenderListener(new OnRenderListener() {
            @Override
            public void onRenderSuccess() {
                events.add("success");
            }

            @Override
            public void onRenderFail(int code, String msg) {
                events.add(code + ":" + msg);
            }
        });
        // As method references, onClose adds the closed view and onClick adds the clicked ad to
        // events.
        card.setOnCloseListener(events::add);
        card.setOnMediaViewClickListener(events::add);
        return card;
    }

    private void assertRendersAndCloses(IExpressNativeView<Campaign> card, TextView title, TextView desc,
                                        TextView provider, ImageView icon, ImageView closeButton) {
        card.render(campaign);
        assertEquals("Game", title.getText().toString());
        assertEquals("A fine game", desc.getText().toString());
        // The provider label is a fixed text, not taken from the campaign.
        assertEquals("广告", provider.getText().toString());
        // The icon comes from a task posted to the main looper, so it is still empty right after
        // render and is set only once the looper runs its queue.
        assertNull(icon.getDrawable());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(icon.getDrawable());
        closeButton.performClick();
        // The close click must report the card's own view, after the single render success.
        assertEquals(Arrays.asList("success", card.getView()), events);
    }

    @Test
    public void imageOnTopCardRendersAndCloses() {
        MintegralUImageBTextNativeView card = listen(new MintegralUImageBTextNativeView(activity));
        assertRendersAndCloses(card, card.mTitleTextView, card.mDescTextView, card.mAdProviderNameTv,
                card.mIconImageView, card.mAdCloseButton);
    }

    @Test
    public void textOnTopCardRendersAndCloses() {
        MintegralUTextBImageNativeView card = listen(new MintegralUTextBImageNativeView(activity));
        assertRendersAndCloses(card, card.mTitleTextView, card.mDescTextView, card.mAdProviderNameTv,
                card.mIconImageView, card.mAdCloseButton);
    }

    @Test
    public void nullCampaignFailsWithUnknownError() {
        listen(new MintegralUImageBTextNativeView(activity)).render(null);
        // Exact equality means a null campaign fails with code -1 and a message that is just the
        // prefix with nothing after it.
        assertEquals(Arrays.asList("-1:Unknown error: "), events);
    }

    @Test
    public void secondRenderCallsBackNothing() {
        MintegralUImageBTextNativeView card = listen(new MintegralUImageBTextNativeView(activity));
        card.render(campaign);
        // A second render, even with another campaign, must not call the render listener again.
        card.render(new Campaign());
        assertEquals(Arrays.asList("success"), events);
    }

    @Test
    public void mediaViewClickReachesListenerWithCampaign() {
        MintegralUImageBTextNativeView card = listen(new MintegralUImageBTextNativeView(activity));
        card.render(campaign);
        card.mtgMediaView.performClick();
        assertEquals(Arrays.asList("success", campaign), events);
    }

    @Test
    public void renderAfterDestroyFails() {
        MintegralUImageBTextNativeView card = listen(new MintegralUImageBTextNativeView(activity));
        card.destroy();
        card.render(campaign);
        assertEquals(1, events.size());
        // Only the prefix is checked, since the text after it is not fixed by this test.
        assertTrue(events.get(0).toString(), events.get(0).toString().startsWith("-1:Unknown error: "));
    }

    @Test
    public void clickableViewsAndCloseImageAreSet() {
        MintegralUImageBTextNativeView card = new MintegralUImageBTextNativeView(activity);
        List<View> clickable = card.getClickableViewList();
        // No render is called, so the four clickable views, one of them the card itself, and the
        // close image must all be set up by the constructor.
        assertEquals(4, clickable.size());
        assertTrue(clickable.containsAll(Arrays.asList(card, card.mDescTextView, card.mTitleTextView,
                card.mIconImageView)));
        assertTrue(card.mAdCloseButton.getDrawable() instanceof BitmapDrawable);
    }
}
