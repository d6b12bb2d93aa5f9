package c.b.b.a;

/** Stand-in for the player's timeline, a value passed to listener callbacks. */
public class u0 {
}
