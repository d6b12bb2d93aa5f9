package c.b.b.b.e.a;

import android.content.Context;

/** Stand-in for the Mobile Ads SDK, an ad service: initializing it does nothing. */
public class ey1 {

    private static final ey1 INSTANCE = new ey1();

    public static ey1 a() {
        return INSTANCE;
    }

    public void a(Context context, String appId, Object listener) {
    }
}
