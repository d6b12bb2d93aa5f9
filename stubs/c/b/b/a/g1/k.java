package c.b.b.a.g1;

/** Stand-in for the player's track selections, a value passed to listener callbacks. */
public class k {
}
