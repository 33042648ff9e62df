package unnamed;

/** A call whose state is z (TaskRunnable kinds 4, 5). */
public final class r55 {
    public Object z;
}
