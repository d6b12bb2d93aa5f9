package app.image.request;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

/** A request for one image, loaded into an ImageView. */
public class RequestCreator {

    public final ImageRequest.Builder data;
    /** No fade; the loader never fades. */
    public boolean noFade;
    /** Fit the image to the target view's size. */
    public boolean fit;
    private final ImageLoader loader;

    RequestCreator(ImageLoader loader, String url) {
        this.loader = loader;
        data = new ImageRequest.Builder(url);
    }

    /** Loads into the view, then runs the callback, if any; a fitted request waits for its size. */
    public void into(final ImageView target, final Runnable callback) {
        if (fit && (target.getWidth() == 0 || target.getHeight() == 0)) {
            target.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (target.getWidth() > 0 && target.getHeight() > 0) {
                        target.getViewTreeObserver().removeOnPreDrawListener(this);
                        into(target, callback);
                    }
                    return true;
                }
            });
            return;
        }
        if (fit) {
            data.resize(target.getWidth(), target.getHeight());
        }
        loader.load(new ImageRequest(data), target, callback);
    }
}
