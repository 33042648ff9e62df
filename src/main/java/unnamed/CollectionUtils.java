package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** kotlin's joinToString (CollectionsKt) with its default-argument mask, under the name the code calls. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /**
     * joinToString where a set mask bit takes kotlin's default: 1 separator, 2 prefix, 4 postfix,
     * 8 limit, 16 truncated, 32 transform (limit and truncated always keep their defaults here).
     */
    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        if ((mask & 1) != 0) {
            separator = ", ";
        }
        if ((mask & 2) != 0) {
            prefix = "";
        }
        if ((mask & 4) != 0) {
            postfix = "";
        }
        if ((mask & 32) != 0) {
            transform = null;
        }
        return CollectionsKt.joinToString(iterable, separator, prefix, postfix, -1, "...", transform);
    }
}
