/*
 * Binder-backed session that passes its binder, token and urgency straight to BinderBase.
 */
package unnamed;

import android.os.IBinder;

public final class BinderBackedSession extends BinderBase {
  public BinderBackedSession(IBinder binder, String token, byte urgency) {
    super(binder, token, urgency);
  }
}
