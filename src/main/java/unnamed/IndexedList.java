/*
 * Adapts a count-and-removeAt style collection to java.util.List; remove(int) and size are final
 * and route to the abstract methods, so subclasses cannot bypass them.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;

/**
 * Subclasses supply count and removeAt; size always answers with count.
 */
public abstract class IndexedList extends AbstractList implements List, IndexedCollection {
   public IndexedList() {
   }

   public IndexedList(int capacity) {
   }

   public abstract int count();

   public abstract Object removeAt(int index);

   @Override
   public final Object remove(int index) {
      return this.removeAt(index);
   }

   @Override
   public final int size() {
      return this.count();
   }
}
