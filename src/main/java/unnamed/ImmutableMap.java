/*
 * Base for read-only maps: every mutator throws UnsupportedOperationException. Subclasses supply
 * get, size and the view factories, and the key, entry and values views are built on first use and
 * kept in transient fields. Equality, hashing and toString all work through the entry set. copyOf
 * returns an existing non-sorted instance unchanged and copies any other map through a StatusLine
 * builder.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;

public abstract class ImmutableMap implements Map, Serializable {
   public transient ImmutableCollectionBase valuesView;
   public transient CacheMap entrySetView;
   public transient CacheMap keySetView;

   /**
    * Starts a builder with a size of 4, the same value copyOf falls back to when the source has no
    * entry set.
    */
   public static StatusLine builder() {
      return new StatusLine(4, (byte)5);
   }

   public static ImmutableMap copyOf(Map map) {
      // A SortedMap is always copied, even when it is already an ImmutableMap; only other
      // ImmutableMaps are returned as-is.
      if (map instanceof ImmutableMap && !(map instanceof SortedMap)) {
         return (ImmutableMap)map;
      } else {
         Collection es = map.entrySet();
         int size = es != null ? es.size() : 4;
         StatusLine builder = new StatusLine(size, (byte)5);
         builder.putAll(es);
         return builder.build(true);
      }
   }

   public final void clear() {
      throw new UnsupportedOperationException();
   }

   public final boolean containsKey(Object key) {
      // A key counts as present only when get returns a non-null value for it.
      return this.get(key) != null;
   }

   public final boolean containsValue(Object value) {
      return this.getValuesView().contains(value);
   }

   public ImmutableCollectionBase createValuesView() {
      // Subclasses that rely on getValuesView must override this, because the base version throws.
      throw new AssertionError("should never be called");
   }

   public final Set entrySet() {
      CacheMap es = this.entrySetView;
      // Built once and cached. The field is transient, so after deserialization the view is
      // rebuilt on demand.
      if (es == null) {
         es = this.createEntrySet();
         this.entrySetView = es;
      }

      return es;
   }

   public final boolean equals(Object object) {
      return PathShape.mapEquals(object, this);
   }

   public final CacheMap keySet() {
      CacheMap km = this.keySetView;
      if (km == null) {
         km = this.createKeySet();
         this.keySetView = km;
      }

      return km;
   }

   public abstract KeySetView createKeySet();

   public ImmutableCollectionBase getValuesView() {
      ImmutableCollectionBase es = this.valuesView;
      if (es == null) {
         es = this.createValuesView();
         this.valuesView = es;
      }

      return es;
   }

   public final Object getOrDefault(Object key, Object defaultValue) {
      Object value = this.get(key);
      return value != null ? value : defaultValue;
   }

   public final int hashCode() {
      CacheMap es = this.entrySetView;
      if (es == null) {
         es = this.createEntrySet();
         this.entrySetView = es;
      }

      // Builds and caches the entry set if needed, then hashes its entries.
      return AndroidUtils.setHashCode(es);
   }

   public final boolean isEmpty() {
      return this.size() == 0;
   }

   public final Object put(Object key, Object value) {
      throw new UnsupportedOperationException();
   }

   public final void putAll(Map from) {
      throw new UnsupportedOperationException();
   }

   public final Object remove(Object key) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final String toString() {
      int size = this.size();
      Checks.checkNonNegative(size, "size");
      // Pre-sizes the buffer at 8 chars per entry, computed as a long and capped at 2^30 so a
      // large size cannot overflow int; for example, size 3 gives a capacity of 24.
      StringBuilder result = new StringBuilder((int)Math.min(size * 8L, 1073741824L));
      result.append('{');
      boolean first = true;

      for (Map.Entry entry : (Set<Map.Entry>)this.entrySet()) {
         // The separator goes before every entry except the first.
         if (!first) {
            result.append(", ");
         }

         result.append(entry.getKey());
         result.append('=');
         result.append(entry.getValue());
         first = false;
      }

      result.append('}');
      return result.toString();
   }

   public Collection values() {
      return this.getValuesView();
   }

   public abstract EntrySetView createEntrySet();

   @Override
   public abstract Object get(Object key);
}
