package unnamed;

/** Makes one of the app's dependencies (ProvidersFactory's cases). */
public interface InstanceProvider {
    Object get();
}
