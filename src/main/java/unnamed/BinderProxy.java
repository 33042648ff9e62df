/*
 * Passes a binder, its descriptor and a tag byte unchanged to the base class.
 */
package unnamed;

import android.os.IBinder;

public final class BinderProxy extends BinderBase {
   public BinderProxy(IBinder binder, String descriptor, byte tag) {
      super(binder, descriptor, tag);
   }
}
