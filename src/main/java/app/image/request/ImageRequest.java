package app.image.request;

import android.graphics.Bitmap;

/** What a BitmapRequestHandler receives: the image's URL, its target size and how to fit it. */
public final class ImageRequest {

    public final String url;
    public final int targetWidth;
    public final int targetHeight;
    public final boolean centerCrop;
    public final int centerCropGravity;
    /** Center inside: the whole image fits within the target. */
    public final boolean fillTarget;
    public Bitmap.Config preferredConfig;
    public boolean purgeable;

    ImageRequest(Builder builder) {
        url = builder.url;
        targetWidth = builder.targetWidth;
        targetHeight = builder.targetHeight;
        centerCrop = builder.centerCrop;
        centerCropGravity = builder.centerCropGravity;
        fillTarget = builder.centerInside;
    }

    /** A request with a target size decodes the bounds first, to choose the sample size. */
    public boolean isDecodeBoundsOnly() {
        return targetWidth != 0 || targetHeight != 0;
    }

    /** Builds an ImageRequest: a target size, and how the image is cropped to it. */
    public static final class Builder {

        public final String url;
        public int targetWidth;
        public int targetHeight;
        public boolean centerCrop;
        public int centerCropGravity;
        /** The whole image fits within the target. */
        public boolean centerInside;

        Builder(String url) {
            this.url = url;
        }

        /** Resizes to a target size; a zero dimension means none. */
        public void resize(int targetWidth, int targetHeight) {
            this.targetWidth = targetWidth;
            this.targetHeight = targetHeight;
        }
    }
}
