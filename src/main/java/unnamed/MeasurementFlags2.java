/*
 * Declares one boolean flag on the shared registry, defaulting to false.
 */
package unnamed;

public final class MeasurementFlags2 {
    public static final MeasurementFlag gbraidCampaignStopLgclid = FlagRegistry.FLAGS.defineBoolean("measurement.gbraid_campaign.stop_lgclid", false);
}
