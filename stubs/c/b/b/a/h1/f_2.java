package c.b.b.a.h1;

/** Stand-in for the player's controller, of which only its visibility listener is used. */
public class f_2 {

    public interface d_2 {

        void c(int visibility);
    }
}
