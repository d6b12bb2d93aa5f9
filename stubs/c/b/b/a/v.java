package c.b.b.a;

/**
 * Stand-in for a playback error. b_4 is its type: 0 source, 1 renderer, 2 unexpected, 3 remote,
 * 4 out of memory; c is its cause.
 */
public class v extends Exception {

    public final int b_4;
    public final Throwable c;

    public v(int type, Throwable cause) {
        super(cause);
        b_4 = type;
        c = cause;
    }

    /** The exception reported for an unexpected or remote error. */
    public RuntimeException a() {
        return (RuntimeException) c;
    }
}
