package app.image.request;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

/** A request for one image, loaded into an ImageView. */
public class y {

    public final x.b_2 b;
    /** No fade; the loader never fades. */
    public boolean c_4;
    /** Fit the image to the target view's size. */
    public boolean d;
    private final u loader;

    y(u loader, String url) {
        this.loader = loader;
        b = new x.b_2(url);
    }

    /** Loads into the view, then runs the callback, if any; a fitted request waits for its size. */
    public void a(final ImageView target, final Runnable callback) {
        if (d && (target.getWidth() == 0 || target.getHeight() == 0)) {
            target.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (target.getWidth() > 0 && target.getHeight() > 0) {
                        target.getViewTreeObserver().removeOnPreDrawListener(this);
                        a(target, callback);
                    }
                    return true;
                }
            });
            return;
        }
        if (d) {
            b.a(target.getWidth(), target.getHeight());
        }
        loader.load(new ImageRequest(b), target, callback);
    }
}
