package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** kotlin's listOf(vararg elements). */
public final class ListFactory {
    private ListFactory() {
    }

    public static List listOf(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }
}
