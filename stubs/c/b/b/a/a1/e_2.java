package c.b.b.a.a1;

/** Stand-in for the player's extractors factory, a setting only. */
public class e_2 {
}
