/*
 * Holds one shared zero-length int array, so callers can reuse a single empty instance instead of
 * allocating new ones.
 */
package unnamed;

public abstract class ArrayConstants {
   public static final int[] EMPTY = new int[0];
}
