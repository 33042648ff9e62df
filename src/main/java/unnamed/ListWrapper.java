package unnamed;

import java.util.AbstractList;
import java.util.List;

/** A List over the list it is given. */
public abstract class ListWrapper extends AbstractList {
    public final List list;

    public ListWrapper(List list) {
        this.list = list;
    }

    @Override
    public Object get(int index) {
        return this.list.get(index);
    }

    @Override
    public int size() {
        return this.list.size();
    }
}
