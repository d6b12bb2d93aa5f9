package c.b.b.a;

import android.os.Handler;
import android.os.Looper;

import c.b.b.a.e1.w;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the media player under its obfuscated name (a player renders video, so it is not
 * rebuilt). It shows no picture, but it works on its input: preparing a source buffers while a
 * background thread opens the source's URI, is ready once it opened, and ends when a progressive
 * source has been read to its end. An IOException is a source error, and the player goes back to
 * idle. Listeners hear all of it on the thread that made the player.
 */
public class t0 {

    public final Listeners c_4 = new Listeners();
    public w source;
    public int state = 1;
    public v error;

    private final Looper looper = Looper.myLooper();
    private final Handler handler = new Handler(looper);
    private boolean playWhenReady;
    private volatile int generation;

    public void a(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public boolean D() {
        return playWhenReady;
    }

    public void a(w source, boolean resetPosition, boolean resetState) {
        this.source = source;
        g();
    }

    /** Prepares the last source again. */
    public void g() {
        final int run = ++generation;
        final w prepared = source;
        error = null;
        setState(2);
        new Thread(() -> {
            try (InputStream in = prepared.dataSourceFactory.open(prepared.uri)) {
                post(run, () -> setState(3));
                if (!prepared.live) {
                    byte[] buffer = new byte[8192];
                    while (in.read(buffer) != -1 && run == generation) {
                        // The stand-in renders nothing, so the data is only read through.
                    }
                    post(run, () -> setState(4));
                }
            } catch (IOException e) {
                post(run, () -> {
                    error = new v(0, e);
                    setState(1);
                    for (n.a_2 holder : c_4.h) {
                        holder.a.a(error);
                    }
                });
            }
        }).start();
    }

    /** Stops. */
    public void c(boolean reset) {
        generation++;
        setState(1);
    }

    /** Releases. */
    public void e() {
        c(false);
        c_4.h.clear();
    }

    /** Checks that it runs on the thread that made the player. */
    public void h() {
        if (Looper.myLooper() != looper) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    private void post(int run, Runnable event) {
        handler.post(() -> {
            if (run == generation) {
                event.run();
            }
        });
    }

    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            for (n.a_2 holder : c_4.h) {
                holder.a.a(playWhenReady, newState);
            }
        }
    }

    /** The player's listeners. */
    public static final class Listeners {

        public final CopyOnWriteArrayList<n.a_2> h = new CopyOnWriteArrayList<>();

        public void b(m0.b_2 listener) {
            h.remove(new n.a_2(listener));
        }
    }
}
