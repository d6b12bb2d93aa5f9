package c.b.b.a.e1;

import java.io.IOException;

/** Stand-in for the error of a live stream that the player fell behind. */
public class m extends IOException {
}
