/*
 * Passes its count limit and two bypass flags unchanged to ConstraintFlags.
 */
package unnamed;

public final class ChannelConfig extends ConstraintFlags {
    public ChannelConfig(int countLimit, boolean bypassRateLimitVip, boolean bypassCountLimitVip) {
        super(countLimit, bypassRateLimitVip, bypassCountLimitVip);
    }
}
