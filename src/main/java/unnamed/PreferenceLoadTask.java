/*
 * A task that, when executed, either loads one key from a named shared-preferences file through a
 * PreferenceLoader or deletes that key, depending on whether a callback was supplied.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceLoadTask extends KindTask {
   public final SharedPreferences store;
   public final String key;
   public final LoadCallback callback;

   public PreferenceLoadTask(Context context, String storeKey, String fieldKey, LoadCallback callback) {
      super((byte) 7);
      // The preferences file name comes from the registry's resolver rather than from storeKey
      // directly, and the file is opened private to the app.
      String storeName = SettingsRegistry.instance.resolver.resolveStoreName(context, storeKey);
      this.store = context.getSharedPreferences(storeName, Context.MODE_PRIVATE);
      this.key = fieldKey;
      this.callback = callback;
   }

   @Override
   public void execute() {
      String key = this.key;
      LoadCallback callback = this.callback;
      SharedPreferences store = this.store;
      // A callback means load; without one, the key is removed from the file, and apply writes the
      // change asynchronously.
      if (callback != null) {
         PreferenceSource source = (PreferenceSource) callback.source;
         new PreferenceLoader(source, store, ReadPolicy.DEFAULT, null, null, (byte) 25).load(key);
         return;
      }
      store.edit().remove(key).apply();
   }
}
