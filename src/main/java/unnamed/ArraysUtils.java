package unnamed;

import java.util.List;

import kotlin.collections.ArraysKt;

/** kotlin's Array.filterNotNull(). */
public final class ArraysUtils {
    private ArraysUtils() {
    }

    public static List filterNotNull(Object[] array) {
        return ArraysKt.filterNotNull(array);
    }
}
