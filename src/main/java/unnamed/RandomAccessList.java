/*
 * Adds the RandomAccess marker to a wrapped list so callers that test for it pick index-based
 * access.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class RandomAccessList extends ListWrapper implements RandomAccess {
  public RandomAccessList(List list) {
    super(list);
  }
}
