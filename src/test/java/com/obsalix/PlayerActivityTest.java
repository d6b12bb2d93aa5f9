/*
 * Robolectric tests of the video player activity, run against a local ad and media server that
 * setUp starts and tearDown stops. start builds the launch intent with a stream URL, a channel id
 * and an optional format, then drives the activity to resumed. The tests read the activity's
 * player, view and aspect button fields. Because the player works on a background thread and posts
 * its state changes to the main looper, they wait with await, which idles that looper between
 * checks. The tests cover the choice of source by format, a new player after stop and restart,
 * resize-mode cycling, the controller timeout with its system UI flags, and error handling.
 */
package com.obsalix;

import static com.obsalix.TestSupport.await;
import static com.obsalix.TestSupport.base;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import c.b.b.a.e1.m;
import c.b.b.a.n;
import c.b.b.a.t0;
import c.b.b.a.v;

import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    private HttpServer server;
    private String video;

    @Before
    public void setUp() throws IOException {
        server = TestSupport.startAdServer();
        video = base(server) + "media/video.mp4";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * A null format leaves the extra out so the activity's default is exercised; channelId is
     * always put.
     */
    static ActivityController<PlayerActivity> start(String url, String format, long channelId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("streaming_url", url).putExtra("channel_id", channelId);
        if (format != null) {
            intent.putExtra("video_format", format);
        }
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup();
    }

    @Test
    public void playsTheStreamAndRenewsThePlayerAfterStop() throws Exception {
        // The URL has an escaped slash (\/video), and the next assertions show that the activity
        // turns it back into the plain URL.
        ActivityController<PlayerActivity> controller = start(video.replace("/video", "\\/video"), "mp4", 64);
        PlayerActivity activity = controller.get();
        t0 player = activity.player;
        // With format mp4 the source is progressive; t0 reads such a source to its end, so waiting
        // for state 4 means the whole file was fetched.
        assertFalse(player.source instanceof HlsMediaSource);
        assertEquals(video, player.source.uri.toString());
        assertSame(player, activity.playerView.player);
        // Holder equality compares listeners by identity, so this checks that the activity itself
        // is registered on the player.
        assertTrue(player.c_4.h.contains(new n.a_2(activity)));
        await(() -> player.state == 4);

        // Paused and resumed without a stop (a dialog, multi-window), it keeps its one player.
        controller.pause().resume();
        assertSame(player, activity.player);
        // A stop releases the player and clears the field, and restart with resume must build a
        // different one.
        controller.pause().stop();
        assertNull(activity.player);
        controller.restart().resume();
        assertNotNull(activity.player);
        assertNotSame(player, activity.player);

        // With no format the source is HLS, which t0 treats as never ending, so the wait is for
        // state 3 (ready), not 4.
        PlayerActivity live = start(video, null, 64).get();
        assertTrue(live.player.source instanceof HlsMediaSource);
        await(() -> live.player.state == 3);

        // Extras are optional: without them it starts, and the missing stream is a source error.
        PlayerActivity bare = Robolectric.buildActivity(PlayerActivity.class).setup().get();
        await(() -> bare.player.error != null);
    }

    @Test
    public void aspectControlCyclesResizeModesBelowTheStatusBar() {
        PlayerActivity activity = start(video, null, 64).get();
        // The expected modes run 4, 0, 1, 2, 3, so the button wraps from 4 to 0 and five clicks
        // bring it back to where it began.
        for (int mode : new int[] {4, 0, 1, 2, 3}) {
            activity.aspectRatioButton.performClick();
            assertEquals(mode, activity.playerView.resizeMode);
        }
        Resources resources = activity.getResources();
        // The platform's status_bar_height dimension is looked up by name, and the button's top
        // margin must equal it.
        int statusBar = resources.getDimensionPixelSize(
                resources.getIdentifier("status_bar_height", "dimen", "android"));
        // A zero height would let the margin check pass without the button being moved.
        assertTrue(statusBar > 0);
        assertEquals(statusBar, ((FrameLayout.LayoutParams) activity.aspectRatioButton.getLayoutParams()).topMargin);
    }

    @Test
    public void controllerShowsTheBarsAndAspectControlUntilItHides() {
        PlayerActivity activity = start(video, null, 64).get();
        View decor = activity.getWindow().getDecorView();
        // bars lays content out under the system bars while they show; immersive adds the flags
        // that hide the navigation and status bars.
        int bars = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        int immersive = bars | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;

        // A tap makes the view report the controller as visible, and the activity answers by
        // showing the button and the bars.
        activity.playerView.performClick();
        assertEquals(View.VISIBLE, activity.aspectRatioButton.getVisibility());
        assertEquals(bars, decor.getSystemUiVisibility());
        // The activity's controller timeout must be at most 2000 ms, since idling that long has to
        // hide the button and go immersive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(View.GONE, activity.aspectRatioButton.getVisibility());
        assertEquals(immersive, decor.getSystemUiVisibility());

        activity.playerView.performClick();
        // After a second tap shows the bars, regaining window focus must bring back full immersive
        // mode.
        activity.onWindowFocusChanged(true);
        assertEquals(immersive, decor.getSystemUiVisibility());
    }

    @Test
    public void playerErrors() throws Exception {
        // missing.mp4 is not in the media folder, so the server answers 404 and opening the URL
        // throws an IOException on the player's thread.
        PlayerActivity activity = start(base(server) + "media/missing.mp4", "mp4", 64).get();
        t0 player = activity.player;
        // A source error without a live-window cause shows nothing; a tap prepares again.
        await(() -> player.error != null && player.state == 1);
        assertNull(ShadowToast.getLatestToast());
        assertSame(player, activity.player);
        activity.playerView.performClick();
        // The tap reaches the view's preparer because the player is idle with an error, and
        // preparing again sets state 2 (buffering) at once.
        assertEquals(2, player.state);

        // A source error whose cause is the live-window error m makes the activity replace its
        // player instead of showing a toast.
        activity.a(new v(0, new IOException(new m())));
        assertNotSame(player, activity.player);

        // The toast text is a type label, a colon and the cause's message; types 1 and 2 both give
        // TYPE_SOURCE, 3 gives TYPE_REMOTE and 4 gives TYPE_OOM.
        activity.a(new v(1, new Exception("renderer")));
        assertEquals("TYPE_SOURCE: renderer", ShadowToast.getTextOfLatestToast());
        activity.a(new v(2, new IllegalStateException("unexpected")));
        assertEquals("TYPE_SOURCE: unexpected", ShadowToast.getTextOfLatestToast());
        activity.a(new v(3, new RuntimeException("remote")));
        assertEquals("TYPE_REMOTE: remote", ShadowToast.getTextOfLatestToast());
        activity.a(new v(4, new OutOfMemoryError("memory")));
        assertEquals("TYPE_OOM: memory", ShadowToast.getTextOfLatestToast());
    }
}
