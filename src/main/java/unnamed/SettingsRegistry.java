package unnamed;

import android.content.Context;

/** The settings stores' registry: its resolver names the preference file of each store key. */
public final class SettingsRegistry {
    public static final SettingsRegistry instance = new SettingsRegistry();
    public static final SettingsRegistry INSTANCE = instance;

    public final StoreNameResolver resolver = new StoreNameResolver();

    private SettingsRegistry() {
    }

    /** A store key's preference file: the package name, then the key. */
    public static final class StoreNameResolver {
        public String resolveStoreName(Context context, String storeKey) {
            return context.getPackageName() + "_" + storeKey;
        }
    }
}
