/*
 * Two more names for the same lookup, each forwarding to CollectionLimits, so a Collection gives
 * its size and any other Iterable the default.
 */
package unnamed;

/** kotlin's collectionSizeOrDefault (see CollectionLimits). */
public final class CollectionSizes {
    private CollectionSizes() {
    }

    public static int sizeOrDefault(Iterable iterable, int defaultSize) {
        return CollectionLimits.collectionSizeOrDefault(iterable, defaultSize);
    }

    public static int orDefault(Iterable iterable, int defaultSize) {
        return CollectionLimits.collectionSizeOrDefault(iterable, defaultSize);
    }
}
