package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Sources by key; removing one refreshes the active source (DispatchTask 27). */
public abstract class SourceRegistry {
    public boolean started;
    public final Map<String, Object> entries = new HashMap<>();
    public Object activeSource;

    public abstract void refresh(long positionUs);
}
