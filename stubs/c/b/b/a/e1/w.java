package c.b.b.a.e1;

import android.net.Uri;

import c.b.b.a.a1.e_2;
import c.b.b.a.i1.o;
import c.b.b.a.i1.p;

/** Stand-in for a progressive media source: the URI that the player reads to its end. */
public class w {

    public final Uri uri;
    public final o dataSourceFactory;
    /** A live source is ready once opened and does not end. */
    public boolean live;

    public w(Uri uri, o dataSourceFactory, e_2 extractorsFactory, p loadErrorHandlingPolicy,
             String customCacheKey, int continueLoadingCheckIntervalBytes, Object tag) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }
}
