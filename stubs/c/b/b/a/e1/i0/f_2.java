package c.b.b.a.e1.i0;

/** Stand-in for the HLS extractor factory, a setting only. */
public class f_2 {

    public f_2(int flags, boolean exposeCea608) {
    }
}
