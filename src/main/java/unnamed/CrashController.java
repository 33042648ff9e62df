package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Crash report state: flags, the open session and the report writer (DispatchTask 12, 13). */
public abstract class CrashController {
    public final Map<String, Object> values = new ConcurrentHashMap<>();
    public Session session;
    public ReportWriter reportWriter;

    public void put(String key, Object value) {
        this.values.put(key, value);
    }

    /** The id of the open session, or null. */
    public abstract String getCurrentSessionId();
}
