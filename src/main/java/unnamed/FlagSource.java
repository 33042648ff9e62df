package unnamed;

/** Holds flag state that DefaultFlags reads first. */
public final class FlagSource {
    public static int VALUE = 0;
}
