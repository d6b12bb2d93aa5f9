package com.google.android.exoplayer2.source.hls;

import android.net.Uri;

import c.b.b.a.e1.i0.f_2;
import c.b.b.a.e1.w;
import c.b.b.a.i1.o;

/** Stand-in for the HLS media source: a live source whose playlist the player opens. */
public final class HlsMediaSource extends w {

    HlsMediaSource(Uri uri, o dataSourceFactory) {
        super(uri, dataSourceFactory, null, null, null, 0, null);
        // Every HLS source here never ends, unlike ExoPlayer, which ends a playlist that has an
        // end tag.
        live = true;
    }

    public static final class Factory {

        private final o dataSourceFactory;

        public Factory(o dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        /** Extractor factory. */
        public Factory a(f_2 extractorFactory) {
            return this;
        }

        /** Chunkless preparation. */
        public Factory a(boolean allowChunklessPreparation) {
            return this;
        }

        public HlsMediaSource createMediaSource(Uri uri) {
            return new HlsMediaSource(uri, dataSourceFactory);
        }
    }
}
