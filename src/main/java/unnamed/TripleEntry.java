/*
 * Holds three values used to describe a key that maps to two different values, with first as the
 * key and second and third as the clashing values.
 */
package unnamed;

public final class TripleEntry {

    public final Object first;
    public final Object second;
    public final Object third;

    public TripleEntry(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public final IllegalArgumentException duplicateKeyError() {
        // Returns the exception rather than throwing it, so the caller throws. Values "a", 1 and 2
        // give "Multiple entries with same key: a=1 and a=2".
        return new IllegalArgumentException("Multiple entries with same key: " + first + "=" + second + " and " + first + "=" + third);
    }
}
