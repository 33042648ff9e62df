package unnamed;

import kotlin.jvm.functions.Function1;

/** kotlin's minOrNull, and joinToString with its default-argument mask, under the names the code calls. */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** joinToString(separator, transform = transform); mask names the parameters left at their defaults. */
    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        return CollectionUtils.joinToString(iterable, separator, prefix, postfix, transform, mask);
    }

    /** The smallest element, or null when there is none (kotlin's minOrNull). */
    public static Comparable minOrNull(Iterable iterable) {
        Comparable min = null;
        for (Object element : iterable) {
            if (min == null || ((Comparable) element).compareTo(min) < 0) {
                min = (Comparable) element;
            }
        }
        return min;
    }
}
