/*
 * Shared, synchronized map from names to KeyParameters. Registering a name again succeeds silently
 * when the parameters are equal and throws GeneralSecurityException when they differ. registerAll
 * goes in the map's iteration order and stops at the first conflict, keeping the entries already
 * added.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ParametersRegistry {
   public static final ParametersRegistry instance = new ParametersRegistry();
   public final HashMap parameters = new HashMap();

   public synchronized void register(String name, KeyParameters params) throws GeneralSecurityException {
      if (this.parameters.containsKey(name)) {
         if (!((KeyParameters)this.parameters.get(name)).equals(params)) {
            throw new GeneralSecurityException("Parameters object with name " + name + " already exists (" + this.parameters.get(name) + "), cannot insert " + params);
         }
      } else {
         this.parameters.put(name, params);
      }
   }

   public synchronized void registerAll(Map map) throws GeneralSecurityException {
      for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
         this.register((String)entry.getKey(), (KeyParameters)entry.getValue());
      }
   }
}
