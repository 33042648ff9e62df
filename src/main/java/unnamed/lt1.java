package unnamed;

import java.util.Map;
import kotlin.collections.MapsKt;

/** kotlin MapsKt.getValue under its merged name (MultiTaskCallable kind 5). */
public final class lt1 {
    public static Object D(Object key, Map map) {
        return MapsKt.getValue(map, key);
    }
}
