package unnamed;

/** Access to a StoreSource (TaskDispatcher kind 13 creates it). */
public final class StoreAccessor {
    public final StoreSource source;

    public StoreAccessor(StoreSource source) {
        this.source = source;
    }
}
