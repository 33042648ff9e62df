package unnamed;

/** What a shake of the device does in the shake-gesture setting. */
public enum ShakeMode {
    SHAKE,
    FLICK,
    NONE
}
