package unnamed;

/** Implemented by BaseMessageFactory. */
public interface FactoryContract {
}
