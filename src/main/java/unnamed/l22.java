package unnamed;

/** A media period id (TaskRunnable kinds 9, 10, 15, 19, 20; MediaSourceBase). */
public final class l22 {
}
