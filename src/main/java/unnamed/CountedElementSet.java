package unnamed;

import com.google.common.collect.Multiset;

/** A collection held as a count per element (guava's multisets); ImmutableCollectionBase.contains reads the counts. */
public abstract class CountedElementSet extends ImmutableCollectionBase {
    public Multiset counts;
}
