package app.adv.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import b.u.y;

import c.b.b.a.e1.d0;
import c.b.b.a.e1.w;
import c.b.b.a.g1.k;
import c.b.b.a.i1.o;
import c.b.b.a.i1.p;
import c.b.b.a.j1.c0;
import c.b.b.a.k0;
import c.b.b.a.l0;
import c.b.b.a.m0;
import c.b.b.a.n;
import c.b.b.a.n0;
import c.b.b.a.t0;
import c.b.b.a.u0;
import c.b.b.a.v;

import com.google.android.exoplayer2.ui.PlayerView;
import androidx.fragment.app.DialogFragment;

import com.obsalix.R;

public class VideoAdvDialog extends DialogFragment implements l0, m0.b_2 {

    public View dialogView;
    public Bundle advArgs;
    public t0 player;
    public PlayerView playerView;
    public Uri advUri;

    public DismissListener offerDialog;

    /** Notified when the advertisement video has finished playing. */
    public interface DismissListener {
        void dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialogView = inflater.inflate(R.layout.big_adv_video_dialog, container);

        return dialogView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Whatever getActivity() returns must implement DismissListener, or this cast throws
        // ClassCastException.
        offerDialog = (DismissListener) getActivity();
        advArgs = getArguments();
        playerView = dialogView.findViewById(R.id.player_view_adv);
        playerView.setPlaybackPreparer(this);
        playerView.requestFocus();
        // 2 is PlayerView's SHOW_BUFFERING_ALWAYS, and the 3 below is AspectRatioFrameLayout's
        // RESIZE_MODE_FILL.
        playerView.setShowBuffering(2);
        playerView.setResizeMode(3);

        // A null argument bundle skips both branches, so no player is created.
        if (advArgs != null) {
            String url = advArgs.getString("adv_url");

            if (URLUtil.isValidUrl(url)) {
                // Validation ran on the raw string, but the parsed URI has backslashes removed, so
                // the two can differ.
                advUri = Uri.parse(advArgs.getString("adv_url").replace("\\", ""));
                player = y.e(getActivity());
                player.a(true);
                // Register this dialog as a player event listener
                player.h();
                // offerDialog is assigned above this registration, so the playback-ended callback
                // can already call it.
                player.c_4.h.addIfAbsent(new n.a_2(this));
                playerView.setPlayer(player);
                o dataSourceFactory = new o(c0.a(getActivity(), "NOT_ADV"));
                c.b.b.a.a1.e_2 extractorsFactory = new c.b.b.a.a1.e_2();
                p loadErrorHandlingPolicy = new p();

                w mediaSource = new w(
                        advUri,
                        dataSourceFactory,
                        extractorsFactory,
                        loadErrorHandlingPolicy,
                        null,
                        1024 * 1024,
                        null
                );

                player.a(mediaSource, true, true);
            } else {
                dismiss();
            }
        }
    }

    // Prepares playback again when the player view asks for it
    @Override
    public void e() {
        // player is set only for a valid URL and cleared in onDestroyView(), so it relies on being
        // called between those points.
        player.g();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (player != null) {
            player.h();
            // The null check makes repeated calls skip teardown. player is cleared last so the
            // calls above still reach it.
            player.c_4.b(this);
            player.c(false);
            player.e();
            player = null;
        }

        dismiss();
    }

    @Override
    public void a(boolean playWhenReady, int playbackState) {
        // 4: playback has ended
        if (playbackState == 4) {
            // dismiss() runs before the listener is told, the same call used for an invalid URL
            // and in onDestroyView().
            dismiss();
            offerDialog.dismiss();
        }
    }

    // The remaining listener callbacks keep the default behaviour
    @Override
    public void a(int i) {
        n0.a(this, i);
    }

    @Override
    public void b(int i) {
        n0.b(this, i);
    }

    @Override
    public void a(boolean value) {
        n0.a(this, value);
    }

    @Override
    public void b(boolean value) {
        n0.b(this, value);
    }

    @Override
    public void a(u0 timeline, Object manifest, int reason) {
        n0.a(this, timeline, manifest, reason);
    }

    @Override
    public void a(d0 trackGroups, k trackSelections) {
        n0.a(this, trackGroups, trackSelections);
    }

    @Override
    public void a(v error) {
        n0.a(this, error);
    }

    @Override
    public void a(k0 playbackParameters) {
        n0.a(this, playbackParameters);
    }

    @Override
    public void i() {
        n0.a(this);
    }
}
