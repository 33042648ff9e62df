package unnamed;

/** A media source listener whose owner z holds the analytics collector H (TaskRunnable kinds 19, 20). */
public final class z22 {
    public Owner z;

    public static final class Owner {
        public Object H;
    }
}
