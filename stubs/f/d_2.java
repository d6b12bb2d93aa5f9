package f;

/** Retrofit's callback under its obfuscated name. */
public interface d_2<T> {

    void a(b_2<T> call, c0<T> response);

    void a(b_2<T> call, Throwable throwable);
}
