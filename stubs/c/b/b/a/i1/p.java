package c.b.b.a.i1;

/** Stand-in for the player's load error handling policy, a setting only. */
public class p {
}
