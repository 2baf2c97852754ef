/*
 * Checks the banner calls on both plug-in activities under Robolectric. InitAd puts a layout over
 * the content whose first child must be an AdView that the AdListener has heard load. HideAd and
 * ShowAd then switch that view between INVISIBLE and VISIBLE. The listener's events are read back
 * from Robolectric's log under the tag AdListener, and an empty publisher id must end in
 * INVALID_REQUEST.
 */
package org.BrivoTia.QCAR_AdsPlugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Unity's InitAd, HideAd and ShowAd put a banner over the content and toggle it. */
@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {
    private static String heardByListener() {
        // Takes the earliest AdListener log line. It throws IndexOutOfBoundsException when nothing
        // has been logged, which fails the test.
        return ShadowLog.getLogsForTag("AdListener").get(0).msg;
    }

    /**
     * Shared by both activity types, which differ here only in the hide and show method references
     * passed in.
     */
    private static void assertShowsHidesAndShows(Activity activity, Runnable hide, Runnable show) {
        View banner = Unity.banner(activity);
        assertTrue(banner instanceof AdView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(heardByListener().startsWith("onReceiveAd"));
        hide.run();
        // The banner is expected to be INVISIBLE, not GONE, so it keeps its place in the layout.
        assertEquals(View.INVISIBLE, Unity.banner(activity).getVisibility());
        show.run();
        assertEquals(View.VISIBLE, Unity.banner(activity).getVisibility());
    }

    @Test
    public void mainActivityShowsHidesAndShowsBanner() {
        QCAR_AdsPluginActivity activity = Robolectric.setupActivity(QCAR_AdsPluginActivity.class);
        activity.InitAd("a14e5fb4c2");
        assertShowsHidesAndShows(activity, activity::HideAd, activity::ShowAd);
    }

    @Test
    public void nativeActivityShowsHidesAndShowsBanner() {
        QCAR_AdsPluginNativeActivity activity = Robolectric.setupActivity(QCAR_AdsPluginNativeActivity.class);
        activity.InitAd("a14e5fb4c2");
        assertShowsHidesAndShows(activity, activity::HideAd, activity::ShowAd);
    }

    @Test
    public void emptyPublisherIdReachesFailure() {
        QCAR_AdsPluginActivity activity = Robolectric.setupActivity(QCAR_AdsPluginActivity.class);
        activity.InitAd("");
        // Called only because it idles the main looper, so any work InitAd posted there has run
        // before the log is read.
        Unity.banner(activity);
        assertEquals("onFailedToReceiveAd: INVALID_REQUEST", heardByListener());
    }
}
