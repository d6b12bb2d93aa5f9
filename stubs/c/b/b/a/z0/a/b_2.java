package c.b.b.a.z0.a;

import c.b.b.a.i1.o;

/** Stand-in for the data source factory used for formats other than m3u8: opens a URI as it is. */
public class b_2 extends o {

    public b_2() {
        super(null);
    }
}
