package app.image.request;

import java.io.InputStream;

/** A source to decode later. */
public final class ImageSource {

    public final InputStream stream;

    public ImageSource(InputStream stream) {
        this.stream = stream;
    }
}
