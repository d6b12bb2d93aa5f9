package com.obsalix;

import static com.obsalix.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import app.adv.data.AdvertisementRepository;
import app.adv.data.model.AdvertisementList;
import app.adv.data.model.AdvertisementResponse;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class AdRotationTest {

    private HttpServer server;

    @Before
    public void setUp() throws IOException {
        server = TestSupport.startAdServer();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private ActivityController<PlayerActivity> start(long channelId) throws Exception {
        ActivityController<PlayerActivity> controller =
                PlayerActivityTest.start(TestSupport.base(server) + "media/video.mp4", null, channelId);
        await(() -> controller.get().adsActive);
        return controller;
    }

    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void fetchesTheChannelsAdsOnResume() throws Exception {
        PlayerActivity activity = start(65).get();
        assertEquals(3, activity.bannerAds.size());
        assertEquals(2, activity.popupAds.size());
        assertEquals(View.VISIBLE, activity.adBottomImage.getVisibility());
    }

    @Test
    public void otherAnswersLeaveTheAdsAsTheyWere() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("streaming_url", TestSupport.base(server) + "media/video.mp4");
        ActivityController<PlayerActivity> controller =
                Robolectric.buildActivity(PlayerActivity.class, intent).create().start();
        PlayerActivity activity = controller.get();
        AdvertisementRepository.ApiService api = activity.advertisementRepo.apiService;
        long[] asked = {0};
        activity.advertisementRepo.apiService = (resource, channelId) -> {
            asked[0] = channelId;
            return api.getAdvertisments(resource, channelId);
        };
        Callback<AdvertisementResponse> callback = activity.advCallback;
        AtomicBoolean answered = new AtomicBoolean();
        activity.advCallback = new Callback<AdvertisementResponse>() {
            @Override
            public void onResponse(Call<AdvertisementResponse> call, Response<AdvertisementResponse> response) {
                callback.onResponse(call, response);
                answered.set(true);
            }

            @Override
            public void onFailure(Call<AdvertisementResponse> call, Throwable throwable) {
                callback.onFailure(call, throwable);
                answered.set(true);
            }
        };
        AdvertisementList kept = new AdvertisementList();
        activity.bannerAds.add(kept);
        activity.bannerIndex = 1;
        controller.resume();
        await(answered::get);
        // Without an id the app asks for channel 1, which has no ads: status 0.
        assertEquals(1, asked[0]);
        assertEquals(Collections.singletonList(kept), activity.bannerAds);
        assertEquals(1, activity.bannerIndex);
        assertFalse(activity.adsActive);

        server.stop(0);
        controller.pause().resume();
        await(() -> !ShadowLog.getLogsForTag("ADV_API").isEmpty());
        assertEquals(Collections.singletonList(kept), activity.bannerAds);
    }

    @Test
    public void bannersRotateEveryTenSecondsUntilPause() throws Exception {
        ActivityController<PlayerActivity> controller = start(65);
        PlayerActivity activity = controller.get();
        idleFor(10);
        assertEquals(1, activity.bannerIndex);
        await(() -> activity.adBottomImage.getDrawable() != null);
        Bitmap banner = ((BitmapDrawable) activity.adBottomImage.getDrawable()).getBitmap();
        assertTrue(activity.bottomAdWidth > 0);
        assertEquals(activity.bottomAdWidth, banner.getWidth());
        assertEquals(activity.bottomAdHeight, banner.getHeight());
        // The second banner's URL is invalid: skipped, but the index moves on, then wraps.
        idleFor(10);
        assertEquals(2, activity.bannerIndex);
        idleFor(10);
        assertEquals(0, activity.bannerIndex);

        controller.pause();
        idleFor(70);
        assertEquals(0, activity.bannerIndex);
        assertFalse(activity.imageAdFragment.isAdded());
    }

    @Test
    public void popUpsComeEveryMinuteWithTheChannelPaused() throws Exception {
        ActivityController<PlayerActivity> controller = start(65);
        PlayerActivity activity = controller.get();
        idleFor(60);
        assertTrue(activity.imageAdFragment.isAdded());
        assertFalse(activity.player.D());
        idleFor(10);
        assertFalse(activity.imageAdFragment.isAdded());
        assertTrue(activity.player.D());

        // The video pop-up plays its short file to the end, closes, and the channel plays again.
        idleFor(60);
        assertEquals(activity.popupAds.get(1).url, activity.videoAdFragment.getArguments().getString("adv_url"));
        await(() -> !activity.videoAdFragment.isAdded() && activity.player.D());
        idleFor(60);
        assertTrue(activity.imageAdFragment.isAdded());
        // A pause stops the pop-up's 10 s closer too, so no round runs until onResume starts one.
        controller.pause();
        idleFor(80);
        assertEquals(1, activity.adIndex);
    }
}
