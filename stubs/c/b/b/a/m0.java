package c.b.b.a;

import c.b.b.a.e1.d0;
import c.b.b.a.g1.k;

/** Stand-in for the player interface, of which only its listener is used. */
public interface m0 {

    /** Player states: 1 idle, 2 buffering, 3 ready, 4 ended. */
    interface b_2 {

        void a(boolean playWhenReady, int playbackState);

        void a(v error);

        void a(int reason);

        void b(int repeatMode);

        void a(boolean isLoading);

        void b(boolean shuffleModeEnabled);

        void a(u0 timeline, Object manifest, int reason);

        void a(d0 trackGroups, k trackSelections);

        void a(k0 playbackParameters);

        void i();
    }
}
