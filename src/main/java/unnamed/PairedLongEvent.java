/*
 * Event carrying optional start and end times in milliseconds. toMap exports them in a new map
 * keyed by the Integer 0 for the start and 1 for the end. Unset times appear as null values.
 */
package unnamed;

import java.util.HashMap;

public final class PairedLongEvent extends KeyedEvent {

    public Long endMs;

    public Long startMs;

    @Override
    public final HashMap toMap() {

        HashMap nullMap = new HashMap<>();

        nullMap.put(0, startMs);
        nullMap.put(1, endMs);

        return nullMap;
    }

    /**
     * The variant byte is passed unchanged to the keyed event base.
     */
    public PairedLongEvent(byte variant) {
        super(variant);
    }
}
