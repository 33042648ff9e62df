package unnamed;

/**
 * A screen's entry in the cast manager's watchers while it waits for the running cast without
 * showing it (kind 6: the player screen opened while a device is connected). The screen removes
 * it and then has the manager publish its state again.
 */
public final class CastSessionWatcher {
    public final Object manager;
    public final byte kind;

    public CastSessionWatcher(Object manager, byte kind) {
        this.manager = manager;
        this.kind = kind;
    }
}
