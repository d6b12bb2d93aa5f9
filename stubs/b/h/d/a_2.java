package b.h.d;

import android.app.Activity;

/** Stand-in for the activity helper under its obfuscated name: hands on to Activity. */
public class a_2 {

    /** Finishes the activity and every one below it in its task. */
    public static void a(Activity activity) {
        activity.finishAffinity();
    }
}
