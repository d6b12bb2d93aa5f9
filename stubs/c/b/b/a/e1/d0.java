package c.b.b.a.e1;

/** Stand-in for the player's track groups, a value passed to listener callbacks. */
public class d0 {
}
