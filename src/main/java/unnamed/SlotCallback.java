package unnamed;

/** Told when a {@link Slot} gets its value (DispatchTask 9). */
public interface SlotCallback {
    void onProvided(ValueHolder value);
}
