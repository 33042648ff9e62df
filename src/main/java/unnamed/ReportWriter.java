package unnamed;

/** Persists report events (DispatchTask 13). */
public interface ReportWriter {
    void persistEvent(Throwable throwable, Thread thread, String type, NonFatalEvent event, boolean fatal);
}
