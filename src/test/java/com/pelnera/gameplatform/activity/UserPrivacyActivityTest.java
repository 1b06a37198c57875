/*
 * Robolectric tests of UserPrivacyActivity's three panels (info, web and notice), of which exactly
 * one is visible at a time. They cover how the agreement and privacy links open the web panel with
 * its title and URL, how back returns, the refuse, reread and exit path, the result each exit
 * gives, and that the layout keeps links and buttons apart.
 */
package com.pelnera.gameplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelnera.pelnera.privacy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class UserPrivacyActivityTest {

    private UserPrivacyActivity activity;

    @Before
    public void open() {
        // setup() runs the activity to resumed, so each test starts on the info panel.
        activity = Robolectric.buildActivity(UserPrivacyActivity.class).setup().get();
    }

    @Test
    public void linksOpenTheWebPanelAndBackReturns() {
        assertShown(R.id.uc_privacy_info_layout);
        // The back arrow is hidden while the info panel shows and only appears with the web panel.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.uc_privacy_title_back).getVisibility());

        click(R.id.uc_privacy_info_agreement_text);
        assertShown(R.id.uc_privacy_web_layout);
        assertEquals("User Agreement", title());
        // The shadow records the last URL loaded, which must be the activity's agreement URL
        // field.
        assertEquals(activity.weburl_agreement, shadowOf((WebView) activity.findViewById(R.id.privicy_window_webview)).getLastLoadedUrl());

        click(R.id.uc_privacy_title_back);
        assertShown(R.id.uc_privacy_info_layout);
        // Returning restores the combined title, not the page's title.
        assertEquals("User Agreement and Privacy Policy", title());

        click(R.id.uc_privacy_info_privacy_text);
        assertEquals("Privacy Policy", title());
        assertEquals(activity.weburl_privacy, shadowOf((WebView) activity.findViewById(R.id.privicy_window_webview)).getLastLoadedUrl());
    }

    @Test
    public void refuseShowsTheNoticeAndRereadReturns() {
        click(R.id.uc_privacy_info_privacy_bt_no);
        assertShown(R.id.uc_privacy_notice_layout);
        click(R.id.uc_privacy_notice_bt_reread);
        assertShown(R.id.uc_privacy_info_layout);
        // Back on the info panel does not close the screen.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void agreeAndExitFinishWithTheAgreementResult() {
        click(R.id.uc_privacy_info_privacy_bt_ye);
        assertResult(activity, true);

        // The first activity has already finished, so the refusal path needs a fresh one.
        activity = Robolectric.buildActivity(UserPrivacyActivity.class).setup().get();
        click(R.id.uc_privacy_info_privacy_bt_no);
        click(R.id.uc_privacy_notice_bt_exit);
        assertResult(activity, false);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void linksAndButtonsDoNotOverlapAndTheWebTextHasRoom() {
        // Runs pending layout passes so that view positions and sizes are real.
        shadowOf(Looper.getMainLooper()).idle();
        int[] ids = {R.id.uc_privacy_info_agreement_text, R.id.uc_privacy_info_privacy_text,
                R.id.uc_privacy_info_privacy_bt_no, R.id.uc_privacy_info_privacy_bt_ye};
        // Indices 0 and 1 are the links and 2 and 3 the buttons, giving four link-button pairs to
        // check.
        for (int link = 0; link < 2; link++) {
            for (int button = 2; button < 4; button++) {
                assertFalse(Rect.intersects(bounds(ids[link]), bounds(ids[button])));
            }
        }
        click(R.id.uc_privacy_info_agreement_text);
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric's WebView has no provider to take a frame, so its measured size is read.
        View web = activity.findViewById(R.id.privicy_window_webview);
        // 100 is a minimum measured size in pixels on each side.
        assertTrue(web.getMeasuredWidth() > 100 && web.getMeasuredHeight() > 100);
    }

    /**
     * Bounds in window coordinates, so views under different parents can be compared.
     */
    private Rect bounds(int id) {
        View view = activity.findViewById(id);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private static void assertResult(UserPrivacyActivity activity, boolean agreed) {
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        // Both agree and exit finish with this same result code; only the extra tells them apart.
        assertEquals(321654, shadow.getResultCode());
        // The default is the opposite of the expected value, so a missing extra fails instead of
        // passing.
        assertEquals(agreed, shadow.getResultIntent().getBooleanExtra(UserPrivacyActivity.mAgreementResultKey, !agreed));
    }

    private void assertShown(int panel) {
        for (int id : new int[]{R.id.uc_privacy_info_layout, R.id.uc_privacy_web_layout, R.id.uc_privacy_notice_layout}) {
            // The hidden panels must be INVISIBLE rather than GONE.
            assertEquals(id == panel ? View.VISIBLE : View.INVISIBLE, activity.findViewById(id).getVisibility());
        }
    }

    private void click(int id) {
        // performClick returns true only when a click listener is set, so a view with no listener
        // fails here.
        assertTrue(activity.findViewById(id).performClick());
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.uc_privacy_title)).getText().toString();
    }
}
