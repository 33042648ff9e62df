package unnamed;

/** Base of AbstractDefaults. */
public abstract class BaseProvider {
}
