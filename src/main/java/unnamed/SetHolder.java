package unnamed;

import java.util.Set;

/** The fields FieldUpdaters updates atomically: F, a set, and G, a state. */
public class SetHolder {
    public volatile Set F;
    public volatile int G;
}
