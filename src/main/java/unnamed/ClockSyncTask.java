/*
 * Calls a static method through reflection to get a long sync time and stores it in a shared
 * SignalsBuilder. When a nonzero base time was given, it also stores that base and the offset of
 * the sync time from it.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class ClockSyncTask extends ReflectiveTask {
  public final long baseTime;

  public ClockSyncTask(ReflectionHost service, SignalsBuilder listener, long baseTimeOffset, int index) {
    super(service, "", "", listener, index, 25);
    this.baseTime = baseTimeOffset;
  }

  @Override
  public final void invokeMethod() throws IllegalAccessException, InvocationTargetException {
    // The receiver is null, so the target must be static, and its result must unbox to long or the
    // cast fails.
    long synctime = (long) this.method.invoke(null);

    LiteBuilder svc = this.listener;
    // Locks the shared builder so the copy-on-write step and the setters are not interleaved with
    // other tasks using it.
    synchronized (svc) {
      svc.copyOnWrite();
      ((SignalsMessage) svc.instance).setSyncTime(synctime);
      long base = this.baseTime;
      if (base != 0L) {
        svc.copyOnWrite();
        ((SignalsMessage) svc.instance).setTimeOffset(synctime - base);
        svc.copyOnWrite();
        ((SignalsMessage) svc.instance).setBaseTime(base);
      }
    }
  }
}
