package unnamed;

import java.util.HashMap;

/** An event of some variant that gives its fields as a map. */
public abstract class KeyedEvent {
    public final byte variant;

    public KeyedEvent(byte variant) {
        this.variant = variant;
    }

    public abstract HashMap toMap();
}
