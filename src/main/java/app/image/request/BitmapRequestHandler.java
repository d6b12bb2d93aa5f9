/*
 * Base for handlers that load an ImageRequest: canHandle is checked first, then load returns a
 * Result holding either a decoded Bitmap or an ImageSource. The static helpers support a two-pass
 * decode. createOptions may ask for bounds only, and once that decode fills outWidth and
 * outHeight, applySampleSizeForTarget picks inSampleSize and turns bounds-only off for the pixel
 * decode.
 */
package app.image.request;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.NetworkInfo;

import java.io.IOException;

public abstract class BitmapRequestHandler {
    public abstract boolean canHandle(ImageRequest data);

    public abstract Result load(ImageRequest data, int networkPolicy) throws IOException;

    /**
     * Defaults: no retries, never retry, and use the cache; subclasses override these.
     */
    public int getRetryCount() {
        return 0;
    }

    public boolean shouldRetry(boolean airplaneMode, NetworkInfo info) {
        return false;
    }

    public boolean skipCache() {
        return false;
    }

    /**
     * Exactly one of bitmap and source must be non-null, since both or neither throws
     * AssertionError, and loadedFrom may not be null.
     */
    public static final class Result {
        public final Bitmap bitmap;
        public final ImageSource source;
        public final LoadedFrom loadedFrom;
        public final int exifRotation;

        public Result(Bitmap bitmap, ImageSource source, LoadedFrom loadedFrom, int exifRotation) {
            boolean bitmapProvided = bitmap != null;
            boolean sourceProvided = source != null;
            if (bitmapProvided == sourceProvided) {
                throw new AssertionError();
            }
            this.bitmap = bitmap;
            this.source = source;
            this.loadedFrom = Utils.checkNotNull(loadedFrom, "loadedFrom == null");
            this.exifRotation = exifRotation;
        }

        /**
         * Stream-only result: source is checked for null here and exifRotation is fixed at 0.
         */
        public Result(ImageSource source, LoadedFrom loadedFrom) {
            this(null, Utils.checkNotNull(source, "source == null"), loadedFrom, 0);
        }
    }

    /**
     * Returns null when the request wants neither a bounds-only decode, a preferred config nor
     * purgeable memory, so callers must cope with null options.
     */
    public static BitmapFactory.Options createOptions(ImageRequest data) {
        final boolean justBounds = data.isDecodeBoundsOnly();
        final boolean hasSize = data.preferredConfig != null;
        BitmapFactory.Options options = null;
        if (justBounds || hasSize || data.purgeable) {
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = justBounds;
            options.inInputShareable = data.purgeable;
            options.inPurgeable = data.purgeable;
            if (hasSize) {
                options.inPreferredConfig = data.preferredConfig;
            }
        }
        return options;
    }

    public static boolean isJustDecodeBounds(BitmapFactory.Options options) {
        return options != null && options.inJustDecodeBounds;
    }

    // Downsamples by the ratio of the decoded size to the requested size; a zero requested dimension is ignored.
    public static void applySampleSize(int reqWidth, int reqHeight, int width, int height, BitmapFactory.Options options, ImageRequest imageRequest) {
        // Example: decoded 400x300 with 100x100 requested gives heightRatio 3 and widthRatio 4.
        // fillTarget picks 4, the smaller bitmap, and otherwise 3 is used. An image already within
        // both bounds keeps 1.
        int sampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            if (reqHeight == 0) {
                sampleSize = (int) Math.floor((float) width / (float) reqWidth);
            } else if (reqWidth == 0) {
                sampleSize = (int) Math.floor((float) height / (float) reqHeight);
            } else {
                int heightRatio = (int) Math.floor((float) height / (float) reqHeight);
                int widthRatio = (int) Math.floor((float) width / (float) reqWidth);
                if (imageRequest.fillTarget) {
                    sampleSize = Math.max(heightRatio, widthRatio);
                } else {
                    sampleSize = Math.min(heightRatio, widthRatio);
                }
            }
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
    }


    /**
     * Reads outWidth and outHeight, so options must already hold the results of a bounds decode.
     */
    public static void applySampleSizeForTarget(int width, int height, BitmapFactory.Options options, ImageRequest imageRequest) {
        applySampleSize(width, height, options.outWidth, options.outHeight, options, imageRequest);
    }
}
