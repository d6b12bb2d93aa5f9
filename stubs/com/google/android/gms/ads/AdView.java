package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import c.b.b.b.a.d_2;

/** Stand-in for the Mobile Ads banner, an ad service: it takes the request and loads nothing. */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Load. */
    public void a(d_2 request) {
    }
}
