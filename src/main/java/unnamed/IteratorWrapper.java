/*
 * Adds no behaviour; hands the iterator and mode byte straight to ValueIterator.
 */
package unnamed;

import java.util.Iterator;

public final class IteratorWrapper extends ValueIterator {

    public IteratorWrapper(final Iterator iterator, final byte mode) {
        super(iterator, mode);
    }
}
