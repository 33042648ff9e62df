package unnamed;

import androidx.media3.common.util.Assertions;

/** media3 Assertions under their merged name (TaskRunnable kind 12, MediaSourceBase, PositionRange, ArrayBackedList). */
public final class fm4 {
    public static void h(boolean expression) {
        Assertions.checkArgument(expression);
    }

    public static void u(boolean expression) {
        Assertions.checkState(expression);
    }

    public static int l(int index, int size) {
        return Assertions.checkIndex(index, 0, size);
    }
}
