package c.b.b.b.a;

/** Stand-in for the Mobile Ads request, an ad service, built by new d_2.a_2().a(). */
public class d_2 {

    public static class a_2 {

        public d_2 a() {
            return new d_2();
        }
    }
}
