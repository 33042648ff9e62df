package unnamed;

/** A value that may be provided once; the callback waits for it until then (DispatchTask 9). */
public final class Slot {
    public static final Object UNSET = new Object();
    public Object state = UNSET;
    public SlotCallback callback;
}
