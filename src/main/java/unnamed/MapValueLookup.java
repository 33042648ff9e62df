package unnamed;

import java.util.Map;

public final class MapValueLookup
        implements ValueResolver {
    public final Map values;

    public MapValueLookup(Map values) {
        this.values = values;
    }

    /**
     * Looks up by name only; type is ignored, and an absent name returns null.
     */
    @Override
    public final ValueEntry lookup(int type, String name) {
        return (ValueEntry) this.values.get(name);
    }
}
