package c.b.b.a;

/** Stand-in for the player's base, of which only its listener holder is used. */
public class n {

    /** Holds one listener; equal to another holder of the same listener. */
    public static final class a_2 {

        public final m0.b_2 a;

        public a_2(m0.b_2 listener) {
            a = listener;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof a_2 && ((a_2) other).a == a;
        }

        @Override
        public int hashCode() {
            return a.hashCode();
        }
    }
}
