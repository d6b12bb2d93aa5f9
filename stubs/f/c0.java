package f;

import retrofit2.Response;

/** Retrofit's response under its obfuscated name: a, the raw response; b, the body. */
public class c0<T> {

    public final Raw a;
    public final T b;

    public c0(Response<T> response) {
        a = new Raw(response.code());
        b = response.body();
    }

    /** The raw response: d_4 is the HTTP status. */
    public static final class Raw {

        public final int d_4;

        Raw(int status) {
            d_4 = status;
        }
    }
}
