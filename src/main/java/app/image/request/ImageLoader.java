package app.image.request;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageView;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The image loader: each request runs through the first handler that can handle it, off the main
 * thread, and the bitmap is set on the main thread.
 */
public class ImageLoader {

    private static ImageLoader instance;

    private final List<BitmapRequestHandler> handlers =
            Collections.singletonList(new NetworkRequestHandler());
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized ImageLoader get() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public RequestCreator load(String url) {
        return new RequestCreator(this, url);
    }

    void load(final ImageRequest request, final ImageView target, final Runnable callback) {
        executor.execute(() -> {
            try {
                for (BitmapRequestHandler handler : handlers) {
                    if (handler.canHandle(request)) {
                        Bitmap bitmap = fit(handler.load(request, 0).bitmap, request);
                        mainHandler.post(() -> {
                            target.setImageBitmap(bitmap);
                            if (callback != null) {
                                callback.run();
                            }
                        });
                        return;
                    }
                }
            } catch (IOException e) {
                // A failed download leaves the view as it was.
            }
        });
    }

    /** Scales the bitmap to the target size, center-cropping it with its gravity if asked. */
    static Bitmap fit(Bitmap bitmap, ImageRequest request) {
        int width = request.targetWidth;
        int height = request.targetHeight;
        if (width == 0 && height == 0) {
            return bitmap;
        }
        if (width == 0) {
            width = bitmap.getWidth() * height / bitmap.getHeight();
        } else if (height == 0) {
            height = bitmap.getHeight() * width / bitmap.getWidth();
        }
        if (!request.centerCrop) {
            return Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, (int) Math.ceil(bitmap.getWidth() * scale),
                (int) Math.ceil(bitmap.getHeight() * scale), true);
        Rect crop = new Rect();
        Gravity.apply(request.centerCropGravity, width, height,
                new Rect(0, 0, scaled.getWidth(), scaled.getHeight()), crop);
        return Bitmap.createBitmap(scaled, crop.left, crop.top, width, height);
    }
}
