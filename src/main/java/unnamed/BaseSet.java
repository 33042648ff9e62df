package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Set;

/** A Set over the set it is given. */
public abstract class BaseSet extends AbstractSet {
    public final Set set;

    public BaseSet(Set set) {
        this.set = set;
    }

    @Override
    public Iterator iterator() {
        return this.set.iterator();
    }

    @Override
    public int size() {
        return this.set.size();
    }
}
