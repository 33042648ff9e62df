package unnamed;

/** The ads SDK's feature flags; with the ads stand-in, debug logging is off. */
public final class AdFlags {
    public static final ValueSupplier DEBUG_LOGGING = () -> Boolean.FALSE;

    private AdFlags() {
    }
}
