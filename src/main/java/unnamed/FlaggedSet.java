/*
 * Wraps a set through BaseSet and adds a mutable dirty flag.
 */
package unnamed;

import java.util.Set;

public final class FlaggedSet extends BaseSet {
    public boolean dirty;

    public FlaggedSet(Set set0) {
        super(set0);
    }
}
