package unnamed;

/** An argument check with its message first (ImmutableList). */
public final class Preconditions {
    /** guava checkArgument with its message first (ImmutableList). */
    public static void checkArgument(String errorMessage, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(errorMessage);
        }
    }
}
