package c.b.b.a;

/** Stand-in for the player's playback parameters, a value passed to listener callbacks. */
public class k0 {
}
