package unnamed;

/** Where a StoreAccessor reads from (TaskDispatcher kind 13). */
public interface StoreSource {
}
