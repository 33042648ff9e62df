package unnamed;

/** Holds the player an OrientationListener sends to. */
public class PlayerReference {
    public Object player;
}
