package app.image.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ImageView;

import adserver.AdServer;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    private HttpServer server;
    private String media;

    @Before
    public void setUp() throws Exception {
        server = AdServer.start(0, Paths.get("stubs", "adserver"));
        media = "http://localhost:" + server.getAddress().getPort() + "/media/";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static ImageRequest request(String url, int width, int height, boolean centerInside) {
        ImageRequest.Builder builder = ImageLoader.get().load(url).data;
        builder.resize(width, height);
        builder.centerInside = centerInside;
        return new ImageRequest(builder);
    }

    @Test
    public void decodesALargerImageWithTheComputedSampleSize() throws Exception {
        // 400x300 into 100x100: ratios 4 and 3, the smaller one unless the whole image must fit.
        BitmapRequestHandler.Result result =
                new NetworkRequestHandler().load(request(media + "popup1.png", 100, 100, false), 0);
        assertEquals(133, result.bitmap.getWidth());
        assertEquals(100, result.bitmap.getHeight());
        assertEquals(LoadedFrom.NETWORK, result.loadedFrom);
    }

    @Test
    public void sampleSizeRules() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        BitmapRequestHandler.applySampleSize(1000, 1000, 4000, 3000, options, request(media, 0, 0, true));
        assertEquals(4, options.inSampleSize);
        BitmapRequestHandler.applySampleSize(1000, 0, 4000, 3000, options, request(media, 0, 0, false));
        assertEquals(4, options.inSampleSize);
        BitmapRequestHandler.applySampleSize(0, 1000, 4000, 3000, options, request(media, 0, 0, false));
        assertEquals(3, options.inSampleSize);
        BitmapRequestHandler.applySampleSize(5000, 5000, 4000, 3000, options, request(media, 0, 0, false));
        assertEquals(1, options.inSampleSize);
        assertEquals(null, BitmapRequestHandler.createOptions(request(media, 0, 0, false)));
        assertThrows(AssertionError.class, () -> new BitmapRequestHandler.Result(null, null, LoadedFrom.NETWORK, 0));
    }

    @Test
    public void aFailedDownloadLeavesTheViewAsItWas() throws Exception {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        ColorDrawable placeholder = new ColorDrawable();
        view.setImageDrawable(placeholder);
        ImageLoader.get().load(media + "missing.png").into(view, null);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(placeholder, view.getDrawable());
    }
}
