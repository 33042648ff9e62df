package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** kotlin's empty list (emptyList()). */
public final class EmptyLists {
    public static final List INSTANCE = CollectionsKt.emptyList();
    public static final List EMPTY = INSTANCE;

    private EmptyLists() {
    }
}
