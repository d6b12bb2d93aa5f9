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

    ImageRequest(x.b_2 builder) {
        url = builder.url;
        targetWidth = builder.targetWidth;
        targetHeight = builder.targetHeight;
        centerCrop = builder.f;
        centerCropGravity = builder.g;
        fillTarget = builder.h;
    }

    /** A request with a target size decodes the bounds first, to choose the sample size. */
    public boolean isDecodeBoundsOnly() {
        return targetWidth != 0 || targetHeight != 0;
    }
}
