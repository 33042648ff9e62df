/*
 * Defines three audience measurement flags, each created once when the class initializes. All
 * three come from the registry's shared factory, each with a string key and a default of false.
 */
package unnamed;

public final class MeasurementFlags {
    public static final MeasurementFlag refreshEventCountFiltersTimestamp;
    public static final MeasurementFlag useBundleEndTimestampForPropertyFilters;
    public static final MeasurementFlag useBundleTimestampForEventCountFilters;

    static {
        // The factory is read once, and all three flags are built from it in declaration order.
        FlagFactory flagFactory = FlagRegistry.factory;
        refreshEventCountFiltersTimestamp = flagFactory.createFlag("measurement.audience.refresh_event_count_filters_timestamp", false);
        useBundleEndTimestampForPropertyFilters = flagFactory.createFlag("measurement.audience.use_bundle_end_timestamp_for_non_sequence_property_filters", false);
        useBundleTimestampForEventCountFilters = flagFactory.createFlag("measurement.audience.use_bundle_timestamp_for_event_count_filters", false);
    }
}
