/* Stand-in for the Google Mobile Ads SDK's feature flags (the SDK is not available here): debug logging is off. */
package unnamed;

public final class AdFlags {
    public static final ValueSupplier DEBUG_LOGGING = () -> Boolean.FALSE;

    private AdFlags() {
    }
}
