package unnamed;

/** A fragment view operation; c.y is the view model that completes it (TaskRunnable kind 6). */
public final class xi0 {
    public Holder c;

    public static final class Holder {
        public Object y;
    }
}
