package b.u;

import android.content.Context;

import c.b.b.a.t0;

/** Stand-in for the player's factory and checks under their obfuscated name. */
public final class y {

    public static t0 e(Context context) {
        return new t0();
    }

    public static void d(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static Object a(Object reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
