package app.image.request;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** Downloads http and https images and decodes them by BitmapRequestHandler's rules. */
public class NetworkRequestHandler extends BitmapRequestHandler {

    @Override
    public boolean canHandle(ImageRequest data) {
        String scheme = Uri.parse(data.url).getScheme();
        return "http".equals(scheme) || "https".equals(scheme);
    }

    @Override
    public Result load(ImageRequest data, int networkPolicy) throws IOException {
        byte[] bytes;
        try (InputStream in = new URL(data.url).openStream()) {
            bytes = in.readAllBytes();
        }
        BitmapFactory.Options options = createOptions(data);
        if (isJustDecodeBounds(options)) {
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            applySampleSizeForTarget(data.targetWidth, data.targetHeight, options, data);
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        if (bitmap == null) {
            throw new IOException("Cannot decode " + data.url);
        }
        return new Result(bitmap, null, LoadedFrom.NETWORK, 0);
    }
}
