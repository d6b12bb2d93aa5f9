package app.image.request;

/** Holds the image request's builder. */
public final class x {

    /** Builds an ImageRequest: a target size, and how the image is cropped to it. */
    public static final class b_2 {

        public final String url;
        public int targetWidth;
        public int targetHeight;
        /** Center crop. */
        public boolean f;
        /** The center crop's gravity. */
        public int g;
        /** Center inside. */
        public boolean h;

        b_2(String url) {
            this.url = url;
        }

        /** Resizes to a target size; a zero dimension means none. */
        public void a(int targetWidth, int targetHeight) {
            this.targetWidth = targetWidth;
            this.targetHeight = targetHeight;
        }
    }
}
