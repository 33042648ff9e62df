/*
 * Abstract Comparator base whose two constructors ignore their argument.
 */
package unnamed;

import java.util.Comparator;

public abstract class BaseComparator implements Comparator {
    public BaseComparator(int param) {
    }

    public BaseComparator() {
    }
}
