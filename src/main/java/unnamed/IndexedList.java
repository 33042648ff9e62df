package unnamed;

import java.util.AbstractList;
import java.util.List;

/**
 * Subclasses supply count and elementAt; size always answers with count.
 */
public abstract class IndexedList extends AbstractList implements List, IndexedCollection {
   public IndexedList() {
   }

   public IndexedList(int capacity) {
   }

   public abstract int count();

   public abstract Object elementAt(int index);

   @Override
   public final Object remove(int index) {
      return this.elementAt(index);
   }

   @Override
   public final int size() {
      return this.count();
   }
}
