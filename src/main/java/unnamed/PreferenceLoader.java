/*
 * Mirrors one key from a PreferenceSource into SharedPreferences: load reads the key, then writes
 * or removes it through an editor committed with apply, which writes to disk asynchronously.
 */
package unnamed;

import android.content.SharedPreferences;

/** Copies a key's value from a source into a preference store (null removes the key). */
public final class PreferenceLoader {
    public final PreferenceSource source;
    public final SharedPreferences store;
    public final ReadPolicy policy;
    public final byte kind;

    public PreferenceLoader(PreferenceSource source, SharedPreferences store, ReadPolicy policy, Object unused1, Object unused2, byte kind) {
        this.source = source;
        this.store = store;
        this.policy = policy;
        this.kind = kind;
    }

    public void load(String key) {
        String value = source.read(key);
        if (value == null) {
            // A null read removes the key, so an old value does not stay behind.
            store.edit().remove(key).apply();
        } else {
            store.edit().putString(key, value).apply();
        }
    }
}
