/*
 * Declares one boolean flag by key, with a default of true.
 */
package unnamed;

public abstract class SignalsCollectionFlags {
   public static final FlagDefinitions signalsCollectionOnServiceEnabled = FlagDefinitions.ofBoolean("gads:signals_collection_on_service:enabled", true);
}
