package c.b.b.a;

import c.b.b.a.e1.d0;
import c.b.b.a.g1.k;

/** Stand-in for the player listener's defaults: each does nothing. */
public final class n0 {

    public static void a(m0.b_2 listener) {
    }

    public static void a(m0.b_2 listener, boolean isLoading) {
    }

    public static void a(m0.b_2 listener, int reason) {
    }

    public static void b(m0.b_2 listener, int repeatMode) {
    }

    public static void b(m0.b_2 listener, boolean shuffleModeEnabled) {
    }

    public static void a(m0.b_2 listener, u0 timeline, Object manifest, int reason) {
    }

    public static void a(m0.b_2 listener, d0 trackGroups, k trackSelections) {
    }

    public static void a(m0.b_2 listener, k0 playbackParameters) {
    }

    public static void a(m0.b_2 listener, v error) {
    }
}
