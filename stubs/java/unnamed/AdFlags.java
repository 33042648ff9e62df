/* Stand-in for the Google Mobile Ads SDK's feature flags (the SDK is not available here): debug logging is off. */
package unnamed;

import com.google.common.base.Supplier;

public final class AdFlags {
    public static final Supplier<Object> DEBUG_LOGGING = () -> Boolean.FALSE;

    private AdFlags() {
    }
}
