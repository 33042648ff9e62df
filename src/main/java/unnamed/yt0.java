package unnamed;

import java.util.Map;
import kotlin.collections.MapsKt;

/** kotlin's empty map under its merged name (MultiTaskCallable kind 5). */
public final class yt0 {
    public static final Map y = MapsKt.emptyMap();
}
