package unnamed;

/** Load event info (TaskRunnable kinds 10, 19). */
public final class LoadEventDetails {
}
