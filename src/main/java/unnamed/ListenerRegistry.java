/*
 * Iterable list of listener entries that can release the dispatcher of every entry tied to a
 * lifecycle.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class ListenerRegistry implements Iterable {
    public final ArrayList listeners;

    // Releases the dispatcher of every entry registered for the given lifecycle.
    public final boolean removeListenersFor(AdLifecycle lifecycle) {
        // Entries are matched by identity with ==, gathered in a first pass and released in a
        // second. Matching entries stay in listeners; only their dispatchers are released. Returns
        // false, releasing nothing, when no entry matches.
        ArrayList matching = new ArrayList<>();
        ArrayList listeners = this.listeners;
        int size = listeners.size();
        int i = 0;
        int j = 0;
        while (j < size) {
            Object o = listeners.get(j);
            j++;
            ListenerEntry entry = (ListenerEntry) o;
            if (entry.lifecycle == lifecycle) {
                matching.add(entry);
            }
        }
        if (matching.isEmpty()) {
            return false;
        }
        int matchCount = matching.size();
        while (i < matchCount) {
            Object o = matching.get(i);
            i++;
            ((ListenerEntry) o).dispatcher.release();
        }
        return true;
    }

    public ListenerRegistry() {
        this.listeners = new ArrayList();
    }

    @Override
    public final Iterator iterator() {
        // Returns the live list's iterator, so changing the list during iteration makes ArrayList
        // throw ConcurrentModificationException.
        return this.listeners.iterator();
    }
}
