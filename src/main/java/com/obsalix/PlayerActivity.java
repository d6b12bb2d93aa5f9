/*
 * Plays a video stream passed in the launching intent and runs two ad cycles over it: a rotating
 * bottom banner and timed pop-up dialogs. onResume builds the player if needed and fetches the ad
 * list, and advCallback splits the response into bannerAds and popupAds before startAdRotation
 * posts bannerRotator and adRotator on their own handlers. The pop-up cycle chains itself through
 * adRotator, a delayed closer and dismiss(). onPause clears pending callbacks and adsActive, so
 * each resume's ad response restarts both cycles. On error type 0 with an m in the cause chain,
 * the player is rebuilt.
 */
package com.obsalix;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.adv.dialog.BigOfferDialog;
import app.adv.dialog.VideoAdvDialog;

import c.b.b.a.a1.e_2;
import c.b.b.a.e1.d0;
import c.b.b.a.e1.m;
import c.b.b.a.e1.w;
import c.b.b.a.g1.k;
import c.b.b.a.h1.f_2;
import c.b.b.a.i1.o;
import c.b.b.a.i1.p;
import c.b.b.a.k0;
import c.b.b.a.l0;
import c.b.b.a.m0;
import c.b.b.a.n;
import c.b.b.a.n0;
import c.b.b.a.t0;
import c.b.b.a.u0;
import c.b.b.a.v;
import app.image.request.ImageLoader;
import app.image.request.RequestCreator;

import app.adv.data.AdvertisementRepository;
import app.adv.data.model.AdvertisementList;
import app.adv.data.model.AdvertisementResponse;

import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Registered with the PlayerView as controller visibility listener and playback preparer in
 * onCreate, and as a player listener in initializePlayer.
 */
public class PlayerActivity extends AppCompatActivity implements VideoAdvDialog.DismissListener, l0, f_2.d_2,
        m0.b_2 {

    public t0 player;
    public PlayerView playerView;

    /**
     * Launch extras; null when the activity is started without any, which selects the defaults
     * used for format and channel.
     */
    public Bundle intentExtras;
    public Uri streamUri;

    /**
     * Both dialogs are created once in onCreate and reused for every pop-up, so isAdded() tells
     * whether one is on screen.
     */
    public BigOfferDialog imageAdFragment;
    public VideoAdvDialog videoAdFragment;

    public AdvertisementRepository advertisementRepo;
    public Call<AdvertisementResponse> advCall;

    /**
     * bannerHandler carries only bannerRotator; adHandler carries adRotator and its closers, so
     * removeCallbacksAndMessages(null) on it leaves the banner cycle alone.
     */
    public Handler bannerHandler = new Handler();
    public Handler adHandler = new Handler();

    public ArrayList<AdvertisementList> bannerAds;
    public ArrayList<AdvertisementList> popupAds;
    /**
     * Positions of the next banner and pop-up to show; both wrap to 0 after the last entry and are
     * reset on each successful ad response.
     */
    public int bannerIndex;
    public int adIndex;

    /**
     * Starts at 3 to match the setResizeMode(3) applied in onCreate, so the first tap moves to 4.
     */
    public int resizeMode = 3;
    public ImageView aspectRatioButton;
    public ImageView adBottomImage;
    /**
     * Pixel size of the banner view, taken once by the pre-draw listener and passed to every
     * banner image resize.
     */
    public int bottomAdHeight;
    public int bottomAdWidth;
    public ViewTreeObserver viewTreeObserver;

    /**
     * True while rotations are scheduled; advCallback starts a rotation only when this is false.
     */
    public Boolean adsActive;

    public PlayerActivity() {
        adsActive = false;
        bannerAds = new ArrayList<>();
        popupAds = new ArrayList<>();
        bannerIndex = 0;
        adIndex = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_activity);

        intentExtras = getIntent().getExtras();

        // The repository is a lazily created static instance shared by every activity that reads
        // AdvertisementRepository.instance.
        if (AdvertisementRepository.instance == null) {
            AdvertisementRepository.instance = new AdvertisementRepository();
        }
        advertisementRepo = AdvertisementRepository.instance;

        imageAdFragment = new BigOfferDialog();
        videoAdFragment = new VideoAdvDialog();

        adBottomImage = findViewById(R.id.imageview_adv_bottom);
        adBottomImage.setVisibility(View.GONE);
        viewTreeObserver = adBottomImage.getViewTreeObserver();

        // The listener removes itself on its first pass after the view is measured (it is GONE
        // until banners arrive), so the banner size is captured once and later banner requests
        // reuse it.
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Returning true while the height is 0 lets drawing go on and keeps the listener
                // for a later pass.
                if (adBottomImage.getMeasuredHeight() == 0) {
                    return true;
                }
                adBottomImage.getViewTreeObserver().removeOnPreDrawListener(this);
                bottomAdHeight = adBottomImage.getMeasuredHeight();
                bottomAdWidth = adBottomImage.getMeasuredWidth();
                return true;
            }
        });

        aspectRatioButton = findViewById(R.id.player_aspect_ratio);
        aspectRatioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (playerView != null) {
                    // Cycles fit -> fixed width -> fixed height -> fill -> zoom -> fit
                    switch (resizeMode) {
                        case 0:
                            resizeMode = 1;
                            playerView.setResizeMode(resizeMode);
                            break;
                        case 1:
                            resizeMode = 2;
                            playerView.setResizeMode(resizeMode);
                            break;
                        case 2:
                            resizeMode = 3;
                            playerView.setResizeMode(resizeMode);
                            break;
                        case 3:
                            resizeMode = 4;
                            playerView.setResizeMode(resizeMode);
                            break;
                        case 4:
                            resizeMode = 0;
                            playerView.setResizeMode(resizeMode);
                            break;
                    }
                }
            }
        });

        playerView = findViewById(R.id.player_view);

        playerView.setControllerVisibilityListener(this);
        playerView.setPlaybackPreparer(this);
        playerView.requestFocus();
        // Always show the buffering indicator
        playerView.setShowBuffering(2);
        playerView.setControllerShowTimeoutMs(2000);
        playerView.setResizeMode(3);

        // Backslashes are stripped from the URL before parsing; with no extras streamUri stays
        // null.
        if (intentExtras != null) {
            streamUri = Uri.parse(intentExtras.getString("streaming_url").replace("\\", ""));
        }

        PlayerActivity.this.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        FrameLayout.LayoutParams imageButtonParams = new FrameLayout.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.player_aspect_ratio_wh),
                getResources().getDimensionPixelSize(R.dimen.player_aspect_ratio_wh));

        // The status bar height is looked up by name in the platform resources; if absent,
        // resourceId is 0 and the button gets no top margin.
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");

        int offsetTop = 0;

        if (resourceId > 0) {
            offsetTop = getResources().getDimensionPixelSize(resourceId);
        }

        imageButtonParams.setMargins(0, offsetTop, 0, 0);
        imageButtonParams.gravity = Gravity.START;

        aspectRatioButton.setLayoutParams(imageButtonParams);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The video dialog's own onDestroyView is invoked when it is showing.
        if (videoAdFragment.isAdded()) {
            videoAdFragment.onDestroyView();
        }
        // Clearing this makes the next ad response in onResume start the rotations again.
        adsActive = false;
        if (bannerAds.size() > 0) {
            bannerHandler.removeCallbacks(bannerRotator);
        }
        if (popupAds.size() > 0) {
            // This also removes a pending pop-up closer; the round that onResume starts closes it.
            adHandler.removeCallbacksAndMessages(null);
        }

        // At or below 23 for c0.a, the view and player get e() here and the reference is dropped,
        // so onResume calls initializePlayer again.
        if (c.b.b.a.j1.c0.a <= 23) {
            if (playerView != null) {
                playerView.e();
            }
            if (player != null) {
                player.e();
                player = null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Above 23 the player is released only in onStop, so a pause alone keeps it.
        if (player == null) {
            initializePlayer();
        }
        if (playerView != null) {
            playerView.f();
        }

        // The ad list is fetched on every resume, using channel 1 when there are no extras or
        // they carry no "channel_id".
        advCall = advertisementRepo.apiService.getAdvertisments("advertisment",
                intentExtras != null ? intentExtras.getLong("channel_id", 1) : 1);
        advCall.enqueue(advCallback);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Mirror of onPause for values above 23: the same e() calls and null reset happen on stop
        // instead.
        if (c.b.b.a.j1.c0.a > 23) {
            if (playerView != null) {
                playerView.e();
            }
            if (player != null) {
                player.e();
                player = null;
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Immersive flags are reapplied each time the window regains focus.
        if (hasFocus) {
            PlayerActivity.this.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    /**
     * Builds an HlsMediaSource for streamUri from a data source factory o and extractor factory
     * f_2(1, true), then hands it to the player.
     */
    public final void prepareHlsSource() {
        o dataSourceFactory = new o(c.b.b.a.j1.c0.a(this, "NOT"));
        c.b.b.a.e1.i0.f_2 extractorsFactory = new c.b.b.a.e1.i0.f_2(1, true);
        HlsMediaSource source = new HlsMediaSource.Factory(dataSourceFactory).a(extractorsFactory)
                .a(true).createMediaSource(streamUri);
        player.a(source, true, true);
    }

    /**
     * Uses the progressive source w only when extras exist and "video_format" is set to something
     * other than "m3u8" (case-insensitive); no extras or a missing key select HLS.
     */
    public final void initializePlayer() {
        player = b.u.y.e(this);
        player.a(true);
        // addIfAbsent keeps a second registration of this listener out of the player's list when
        // the player is rebuilt.
        player.c_4.h.addIfAbsent(new n.a_2(this));
        playerView.setPlayer(player);
        if (intentExtras != null
                && !intentExtras.getString("video_format", "m3u8").equalsIgnoreCase("m3u8")) {
            c.b.b.a.z0.a.b_2 dataSourceFactory = new c.b.b.a.z0.a.b_2();
            e_2 extractorsFactory = new e_2();
            p loadErrorHandlingPolicy = new p();

            w mediaSource = new w(streamUri, dataSourceFactory, extractorsFactory,
                    loadErrorHandlingPolicy, null, 1048576, null);

            player.a(mediaSource, true, true);
        } else {
            prepareHlsSource();
        }
    }

    /**
     * Maps the error type in b_4 to a toast for types 1 to 4; type 0 gets no toast but is checked
     * for a retry instead.
     */
    @Override
    public void a(v error) {
        String errorString = null;
        boolean reportError = false;
        switch (error.b_4) {
            case 1:
                b.u.y.d(error.b_4 == 1);
                b.u.y.a((Object) error.c);
                errorString = "TYPE_SOURCE: " + ((Exception) error.c).getMessage();
                break;
            case 2:
                errorString = "TYPE_SOURCE: " + error.a().getMessage();
                break;
            case 3:
                errorString = "TYPE_REMOTE: " + error.a().getMessage();
                break;
            case 4:
                b.u.y.d(error.b_4 == 4);
                b.u.y.a((Object) error.c);
                errorString = "TYPE_OOM: " + ((OutOfMemoryError) error.c).getMessage();
                break;
            default:
                break;
        }

        if (errorString != null) {
            Toast.makeText(PlayerActivity.this,
                    errorString, Toast.LENGTH_LONG).show();
        }

        // For type 0, walks the cause chain from error.c; any cause that is an m marks the error
        // for a rebuild.
        if (error.b_4 == 0) {
            b.u.y.d(error.b_4 == 0);
            b.u.y.a((Object) error.c);
            Throwable cause = (IOException) error.c;
            while (cause != null) {
                if (cause instanceof m) {
                    reportError = true;
                    break;
                }
                cause = cause.getCause();
            }
        }

        // Calls e() on the old player and builds a fresh one with the same stream and format
        // choice.
        if (reportError) {
            player.e();
            initializePlayer();
        }
    }

    /**
     * Handles the ad list request enqueued in onResume.
     */
    public Callback<AdvertisementResponse> advCallback = new Callback<AdvertisementResponse>() {
        @Override
        public void onResponse(Call<AdvertisementResponse> call, Response<AdvertisementResponse> response) {
            // Only HTTP 200 with status 1 is used; other responses leave the current lists and
            // schedules as they are.
            if (response.code() == 200 && response.body().status == 1) {
                bannerIndex = 0;
                adIndex = 0;
                bannerAds.clear();
                popupAds.clear();
                // A null advertisements list is read as empty; each entry is copied into a new
                // AdvertisementList with url, type and mediaType.
                for (AdvertisementList adv : (response.body().advertisements != null ? response.body().advertisements : Collections.<AdvertisementList>emptyList())) {
                    AdvertisementList advt = new AdvertisementList();
                    advt.url = adv.url;
                    advt.type = adv.type;
                    advt.mediaType = adv.mediaType;
                    // Type "Banner" (any case) goes to the banner list; every other type,
                    // including unknown ones, becomes a pop-up.
                    if (adv.type.equalsIgnoreCase("Banner")) {
                        bannerAds.add(advt);
                    } else {
                        popupAds.add(advt);
                    }
                }
                // The banner view becomes visible only when rotation starts now and at least one
                // banner arrived.
                if (!adsActive) {
                    startAdRotation();
                    if (bannerAds.size() > 0) {
                        adBottomImage.setVisibility(View.VISIBLE);
                    } else {
                        adBottomImage.setVisibility(View.GONE);
                    }
                } else {
                    adBottomImage.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onFailure(Call<AdvertisementResponse> call, Throwable throwable) {
            // Failures are only logged; the ad lists and rotation stay as they were.
            Log.v("ADV_API", throwable.getMessage() != null ? throwable.getMessage() : "null");
        }
    };

    /**
     * Shows bannerAds[bannerIndex] and advances; e.g. with 3 banners the order is 0, 1, 2, then
     * index 2 equals size - 1 and wraps to 0. With an empty list neither branch runs and it just
     * reposts.
     */
    public Runnable bannerRotator = new Runnable() {
        @Override
        public void run() {
            // Entries whose URL fails URLUtil.isValidUrl are skipped but still advance the index.
            if (bannerIndex == bannerAds.size() - 1) {
                if (URLUtil.isValidUrl(bannerAds.get(bannerIndex).url)) {
                    RequestCreator request =
                            ImageLoader.get().load(bannerAds.get(bannerIndex).url.replace("\\", ""));
                    request.noFade = true;
                    request.data.resize(bottomAdWidth, bottomAdHeight);
                    request.into(adBottomImage, null);
                }
                bannerIndex = 0;
            } else if (bannerAds.size() > 0) {
                if (URLUtil.isValidUrl(bannerAds.get(bannerIndex).url)) {
                    RequestCreator request =
                            ImageLoader.get().load(bannerAds.get(bannerIndex).url.replace("\\", ""));
                    request.noFade = true;
                    request.data.resize(bottomAdWidth, bottomAdHeight);
                    request.into(adBottomImage, null);
                }
                bannerIndex++;
            }
            // Reposts itself every 10 s until onPause removes it.
            bannerHandler.postDelayed(bannerRotator, 10000);
        }
    };

    /**
     * One pop-up round: clears any dialog still showing, schedules a closer, then shows
     * popupAds[adIndex] and advances with the same wrap rule as banners.
     */
    public Runnable adRotator = new Runnable() {
        @Override
        public void run() {
            // Each dismiss and each show inverts player.D() through player.a, so a dismiss and a
            // show in the same round undo each other.
            if (imageAdFragment.isAdded()) {
                imageAdFragment.dismiss();
                if (player != null) {
                    player.a(!player.D());
                }
            }
            if (videoAdFragment.isAdded()) {
                videoAdFragment.dismiss();
                if (player != null) {
                    player.a(!player.D());
                }
            }
            // The closer reaches only image dialogs: 10 s after showing, it dismisses the image
            // and posts the next round 60 s later. Video rounds continue through dismiss()
            // instead.
            adHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (imageAdFragment.isAdded()) {
                        imageAdFragment.dismiss();
                        togglePlayback();
                        adHandler.postDelayed(adRotator, 60000);
                    }
                }
            }, 10000);
            // Last entry: show it, then wrap adIndex to 0; a mediaType other than "image" or
            // "video" shows nothing.
            if (adIndex == popupAds.size() - 1) {
                if (popupAds.get(adIndex).mediaType.equalsIgnoreCase("image")) {
                    if (!imageAdFragment.isAdded()) {
                        imageAdFragment.setCancelable(false);
                        Bundle args = new Bundle();
                        args.putString("adv_url", popupAds.get(adIndex).url.replace("\\", ""));
                        imageAdFragment.setArguments(args);
                        imageAdFragment.show(getSupportFragmentManager(), "Big Advertisement");
                        if (player != null) {
                            player.a(!player.D());
                        }
                    }
                    // Drops any adRotator still queued so only the closer or dismiss() can start
                    // the next round.
                    adHandler.removeCallbacks(adRotator);
                } else if (popupAds.get(adIndex).mediaType.equalsIgnoreCase("video")) {
                    if (!videoAdFragment.isAdded()) {
                        videoAdFragment.setCancelable(false);
                        Bundle args = new Bundle();
                        args.putString("adv_url", popupAds.get(adIndex).url.replace("\\", ""));
                        videoAdFragment.setArguments(args);
                        videoAdFragment.show(getSupportFragmentManager(), "Big Video Advertisement");
                        if (player != null) {
                            player.a(!player.D());
                        }
                    }
                    adHandler.removeCallbacks(adRotator);
                }
                adIndex = 0;
            } else if (popupAds.size() > 0) {
                if (popupAds.get(adIndex).mediaType.equalsIgnoreCase("image")) {
                    if (!imageAdFragment.isAdded()) {
                        imageAdFragment.setCancelable(false);
                        Bundle args = new Bundle();
                        args.putString("adv_url", popupAds.get(adIndex).url.replace("\\", ""));
                        imageAdFragment.setArguments(args);
                        imageAdFragment.show(getSupportFragmentManager(), "Big Advertisement");
                        if (player != null) {
                            player.a(!player.D());
                        }
                    }
                    adHandler.removeCallbacks(adRotator);
                } else if (popupAds.get(adIndex).mediaType.equalsIgnoreCase("video")) {
                    if (!videoAdFragment.isAdded()) {
                        videoAdFragment.setCancelable(false);
                        Bundle args = new Bundle();
                        args.putString("adv_url", popupAds.get(adIndex).url.replace("\\", ""));
                        videoAdFragment.setArguments(args);
                        videoAdFragment.show(getSupportFragmentManager(), "Big Video Advertisement");
                        if (player != null) {
                            player.a(!player.D());
                        }
                    }
                    adHandler.removeCallbacks(adRotator);
                }
                // Advance to the next pop-up; the last-entry branch above handles the wrap.
                adIndex++;
            }
        }
    };

    /**
     * Inverts the value of player.D() through player.a; does nothing when no player exists.
     */
    public final void togglePlayback() {
        if (player != null) {
            player.a(!player.D());
        }
    }

    /**
     * First banner appears 10 s after start and first pop-up after 60 s; each list is scheduled
     * only if non-empty.
     */
    public final void startAdRotation() {
        adsActive = true;
        if (bannerAds.size() > 0) {
            bannerHandler.postDelayed(bannerRotator, 10000);
        }
        if (popupAds.size() > 0) {
            adHandler.postDelayed(adRotator, 60000);
        }
    }

    /**
     * Controller shown: the system bars return and the aspect ratio button appears; controller
     * hidden: full immersive mode and the button is removed.
     */
    @Override
    public void c(int visibility) {
        if (visibility == View.VISIBLE) {
            PlayerActivity.this.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            aspectRatioButton.setVisibility(View.VISIBLE);
        } else {
            PlayerActivity.this.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);
            aspectRatioButton.setVisibility(View.GONE);
        }
    }

    /**
     * Inverts player.D() through player.a and posts the next pop-up round 60 s later.
     */
    @Override
    public void dismiss() {
        if (player != null) {
            player.a(!player.D());
        }
        adHandler.postDelayed(adRotator, 60000);
    }

    /**
     * These listener overrides forward to static n0 helpers with this and their arguments, except
     * a(boolean, int), which is empty.
     */
    @Override
    public void i() {
        n0.a(this);
    }

    @Override
    public void a(boolean isLoading) {
        n0.a(this, isLoading);
    }

    @Override
    public void a(boolean playWhenReady, int playbackState) {

    }

    @Override
    public void a(k0 playbackParameters) {
        n0.a(this, playbackParameters);
    }

    @Override
    public void b(int repeatMode) {
        n0.b(this, repeatMode);
    }

    @Override
    public void b(boolean shuffleModeEnabled) {
        n0.b(this, shuffleModeEnabled);
    }

    @Override
    public void a(d0 trackGroups, k trackSelections) {
        n0.a(this, trackGroups, trackSelections);
    }

    @Override
    public void a(u0 timeline, Object manifest, int reason) {
        n0.a(this, timeline, manifest, reason);
    }

    @Override
    public void a(int reason) {
        n0.a(this, reason);
    }

    /**
     * Calls g() on the current player; player must be non-null here.
     */
    @Override
    public void e() {
        player.g();
    }
}
