/*
 * Robolectric tests of the channel grid activity. setUp builds a fresh MainActivity before each
 * test, and the tests read its toolbar, RecyclerView and started intents through fields they can
 * reach. They check that the grid is three columns wide and that each of its five rows shows the
 * expected name and logo. They also check that tapping a row starts the player with that row's
 * stream extras, and that the back key finishes the activity.
 */
package com.obsalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        // setup() runs create, start, postCreate, resume and visible, so the RecyclerView has laid
        // out its rows before any test calls getChildAt.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void showsFiveChannelsInAThreeColumnGrid() {
        assertNotNull(activity.getSupportActionBar());
        assertEquals("Obsalix", activity.toolbar.getTitle().toString());
        assertEquals(3, ((GridLayoutManager) activity.recyclerView.getLayoutManager()).getSpanCount());
        // getChildCount counts the row views attached after layout, not the adapter's items, so
        // all five rows must be laid out at once.
        assertEquals(5, activity.recyclerView.getChildCount());
        String[] names = {"Channel One", "Channel Two", "Channel Three", "Channel Four", "Channel Five"};
        int[] logos = {2131165361, 2131165344, 2131165342, 2131165362, 2131165360};
        for (int i = 0; i < 5; i++) {
            View row = activity.recyclerView.getChildAt(i);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.textview_channel_name)).getText());
            ImageView logo = row.findViewById(R.id.imageview_channel_logo);
            // getCreatedFromResId gives the resource id the shadow recorded when the logo drawable
            // was made, compared in row order with the expected ids.
            assertEquals(logos[i], shadowOf(logo.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void tappingAChannelOpensItsPlayer() {
        // Index 1 is the second row, so the extras checked below must be that channel's.
        activity.recyclerView.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://streams.example/channel2hls/online.m3u8", intent.getStringExtra("streaming_url"));
        assertEquals(66L, intent.getLongExtra("channel_id", 0));
        assertEquals("m3u8", intent.getStringExtra("video_format"));
    }

    @Test
    public void backFinishesTheTask() {
        // onKeyDown must report the back key as not consumed and still finish the activity.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.isFinishing());
    }
}
