package unnamed;

import androidx.media3.common.util.Assertions;

/** Argument checks (SizedValue). */
public final class Preconditions {
    public static void check(boolean expression) {
        Assertions.checkArgument(expression);
    }

    /** guava checkArgument with its message first (ImmutableList). */
    public static void checkArgument(String errorMessage, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    /** guava checkPositionIndex: 0 <= index <= size (ImmutableList). */
    public static int checkPositionIndex(int index, int size) {
        return com.google.common.base.Preconditions.checkPositionIndex(index, size);
    }

    /** guava checkPositionIndexes: 0 <= start <= end <= size (ImmutableList). */
    public static void checkPositionIndexes(int start, int end, int size) {
        com.google.common.base.Preconditions.checkPositionIndexes(start, end, size);
    }
}
