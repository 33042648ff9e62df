package unnamed;

/** Implemented by AbstractDefaults. */
public interface ProviderInterface {
}
