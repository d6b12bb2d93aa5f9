package c.b.b.a;

/** Stand-in for the player's playback preparer: asked to prepare again after an error. */
public interface l0 {

    void e();
}
