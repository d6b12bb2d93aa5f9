package c.b.b.a.j1;

import android.content.Context;
import android.os.Build;

/** Stand-in for the player's utilities: the SDK level and the user agent. */
public final class c0 {

    public static final int a = Build.VERSION.SDK_INT;

    public static String a(Context context, String applicationName) {
        return applicationName + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }
}
