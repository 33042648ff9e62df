/*
 * Returns a Collection's own size, or the given default for any other Iterable, for sizing a list
 * before it is filled; the four other names all forward to collectionSizeOrDefault.
 */
package unnamed;

import java.util.Collection;

/** kotlin's collectionSizeOrDefault: the size of a Collection, else the default (a list capacity). */
public final class CollectionLimits {
    private CollectionLimits() {
    }

    public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        // An Iterable that is not a Collection is never walked, so with default 10 it gives 10
        // whatever it holds.
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
    }

    public static int sizeOrDefault(Iterable iterable, int defaultSize) {
        return collectionSizeOrDefault(iterable, defaultSize);
    }

    public static int capacityFor(Iterable iterable, int defaultSize) {
        return collectionSizeOrDefault(iterable, defaultSize);
    }

    public static int capacity(Iterable iterable, int defaultSize) {
        return collectionSizeOrDefault(iterable, defaultSize);
    }

    public static int A(Iterable iterable, int defaultSize) {
        return collectionSizeOrDefault(iterable, defaultSize);
    }
}
