/*
 * Provider whose value is the inherited map; the LinkedHashMap passed in goes to the base class.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class LinkedMapValues extends LinkedMapBase implements ValueProvider {
    public LinkedMapValues(LinkedHashMap source) {
        super(source);
    }

    @Override
    public final Object provide() {
        return map;
    }
}
