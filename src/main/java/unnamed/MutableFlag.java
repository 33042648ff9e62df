/*
 * Serializable mutable boolean holder; toString gives "true" or "false".
 */
package unnamed;

import java.io.Serializable;

public final class MutableFlag implements Serializable {
    public boolean value;

    public final String toString() {
        return String.valueOf(this.value);
    }
}
