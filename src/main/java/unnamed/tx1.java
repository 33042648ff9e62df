package unnamed;

/** Holds the analytics collector in j (TaskRunnable kind 15). */
public final class tx1 {
    public Object j;
}
