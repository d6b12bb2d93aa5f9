/*
 * Robolectric tests of the splash screen's timed hand-off: after resume it waits a delay, then
 * starts the channel grid and finishes, and a pause before then cancels the pending start. Both
 * tests wait with real sleeps and never idle the looper, so they expect the delay to pass in
 * wall-clock time.
 */
package com.obsalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Test
    public void opensChannelGridSixSecondsAfterResume() throws Exception {
        long resumed = System.currentTimeMillis();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertEquals(View.GONE, splash.progressBar.getVisibility());
        assertEquals(View.VISIBLE, splash.adView.getVisibility());

        while (shadowOf(splash).peekNextStartedActivity() == null) {
            // Polls every 50 ms and fails if no start has come within 8 seconds, a margin over the
            // 6-second delay.
            assertTrue(System.currentTimeMillis() - resumed < 8000);
            Thread.sleep(50);
        }
        // The start must not come earlier than six seconds after resume.
        assertTrue(System.currentTimeMillis() - resumed >= 6000);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void pauseBeforeTheDelayCancelsIt() throws Exception {
        ActivityController<SplashScreenActivity> controller =
                Robolectric.buildActivity(SplashScreenActivity.class).create().start();
        // The delay is shortened before resume, so the 600 ms sleep is twice the delay and would
        // see a start if pause had not cancelled it.
        controller.get().splashDelay = 300;
        controller.resume().pause();
        Thread.sleep(600);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
