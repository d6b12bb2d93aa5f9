/*
 * Builds the main screen: a toolbar, a banner AdView, and a hard-coded list of five stream
 * channels shown in a three-column RecyclerView grid. The constructor creates the channel list
 * before onCreate fills it, and the adapter is handed that same list object. Tapping a cell starts
 * PlayerActivity with the chosen channel's stream URL, id and format as extras.
 */
package com.obsalix;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.channel.adapter.ChannelAdapter;
import app.channel.model.Channel;

import androidx.appcompat.app.AppCompatActivity;

import c.b.b.b.a.d_2;
import c.b.b.b.e.a.ey1;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    public AdView adView;

    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public List<Channel> channels;

    public ChannelAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ey1.a().a(this, null, null);

        //////////////////!!! BANNER ADDS///////////////////
        adView = findViewById(R.id.adView);
        d_2 adRequest = new d_2.a_2().a();
        adView.a(adRequest);
        // Each channel is filled field by field and appended, so list order is grid order and is
        // the index that clicks resolve against.
        Channel channel1 = new Channel();
        channel1.name = "Channel One";
        channel1.id = 65L;
        channel1.imageResId = 2131165361;
        channel1.streamUrl = "http://media1.example/client/hls/channel-one/stream/index.m3u8";
        channel1.format = "m3u8";
        channels.add(channel1);

        Channel channel2 = new Channel();
        channel2.name = "Channel Two";
        channel2.id = 66L;
        channel2.imageResId = 2131165344;
        channel2.streamUrl = "http://streams.example/channel2hls/online.m3u8";
        channel2.format = "m3u8";
        channels.add(channel2);

        Channel channel3 = new Channel();
        channel3.name = "Channel Three";
        channel3.id = 64L;
        channel3.imageResId = 2131165342;
        channel3.streamUrl = "http://streams.example/channel3hls/online.m3u8";
        channel3.format = "m3u8";
        channels.add(channel3);

        Channel channel4 = new Channel();
        channel4.name = "Channel Four";
        channel4.id = 79L;
        channel4.imageResId = 2131165362;
        channel4.streamUrl = "http://streams.example/channel4hls/online.m3u8";
        channel4.format = "m3u8";
        channels.add(channel4);

        Channel channel5 = new Channel();
        channel5.name = "Channel Five";
        channel5.id = 80L;
        channel5.imageResId = 2131165360;
        channel5.streamUrl = "http://streams.example/channel5hls/online.m3u8";
        channel5.format = "m3u8";
        channels.add(channel5);

        recyclerView = findViewById(R.id.recycleview_channel_list);
        // Tells RecyclerView that adapter changes don't alter its own size, letting it skip full
        // layout passes.
        recyclerView.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ChannelAdapter();
        adapter.clickListener = onItemClickListener;
        recyclerView.setAdapter(adapter);
        // The adapter shares this list by reference rather than a copy, and notifyDataSetChanged
        // then makes the grid rebind with all five entries.
        adapter.channels = channels;
        adapter.notifyDataSetChanged();

    }

    /**
     * Expects each clicked view's tag to be its RecyclerView.ViewHolder; the holder's adapter
     * position indexes adapter.channels for the three extras PlayerActivity receives.
     */
    public View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();
            Intent intent = new Intent(MainActivity.this, PlayerActivity.class);
            intent.putExtra("streaming_url", adapter.channels.get(position).streamUrl);
            intent.putExtra("channel_id", adapter.channels.get(position).id);
            intent.putExtra("video_format", adapter.channels.get(position).format);
            startActivity(intent);
        }
    };


    /**
     * Runs before onCreate, so the list exists when onCreate starts adding channels.
     */
    public MainActivity() {
        channels = new ArrayList<>();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back calls finishAffinity, which finishes this activity and those below it sharing its
        // affinity. Every key, Back included, then returns false, so the event is reported as
        // unhandled.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finishAffinity();
        }

        return false;
    }

}
