package c.b.b.a.i1;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/** Stand-in for the HTTP data source factory: opens a URI, sending its user agent. */
public class o {

    public final String userAgent;

    public o(String userAgent) {
        this.userAgent = userAgent;
    }

    public InputStream open(Uri uri) throws IOException {
        URLConnection connection = new URL(String.valueOf(uri)).openConnection();
        if (userAgent != null) {
            connection.setRequestProperty("User-Agent", userAgent);
        }
        return connection.getInputStream();
    }
}
