package unnamed;

/** Holds a log session id in z (TaskRunnable kind 12). */
public final class xr3 {
    public Object z;
}
