/*
 * Supplies battery-related values for one of several kinds, chosen by the type byte given at
 * construction. getJobId maps that type to a fixed job id. fetchBatteryState maps it to a deferred
 * result: it either submits a TaskCallable to the shared scheduler or returns an already completed
 * result when a feature flag or switch turns the source off. getBatteryIntent reads the current
 * battery broadcast from the stored context.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public final class BatteryStatusProvider implements BatteryStateSource {
   /**
    * Selects the branch taken in getJobId and fetchBatteryState; any value outside 0 to 6,
    * negative ones included, takes the default branch.
    */
   public final byte type;
   public final Context context;
   public final TaskScheduler scheduler;

   public BatteryStatusProvider(Context context, TaskScheduler scheduler, byte type) {
      this.type = type;
      this.context = context;
      this.scheduler = scheduler;
   }

   /**
    * Gives the same result as the other constructor; only the argument order differs.
    */
   public BatteryStatusProvider(TaskScheduler scheduler, Context context, byte type) {
      this.type = type;
      this.scheduler = scheduler;
      this.context = context;
   }

   public Intent getBatteryIntent() {
      IntentFilter filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
      FeatureFlag flag = FeatureFlags.receiverCompatEnabled;
      // The flag value is unboxed directly, so the store must hold a Boolean for this flag.
      boolean enabled = (Boolean) FlagStore.instance.values.get(flag);
      Context context = this.context;
      // The compatibility path runs only when the flag is on and the device runs API 33 or later;
      // in every other case the plain registration below runs.
      if (enabled && Build.VERSION.SDK_INT >= 33) {
         return ReceiverCompat.register(context, filter);
      }
      // With a null receiver nothing stays registered; the call only returns the last sticky
      // battery broadcast, or null if there is none.
      return context.registerReceiver(null, filter);
   }

   @Override
   public int getJobId() {
      // Each of types 0 to 6 has its own id; any other value gets 39.
      switch (this.type) {
         case 0:
            return 61;
         case 1:
            return 13;
         case 2:
            return 14;
         case 3:
            return 18;
         case 4:
            return 57;
         case 5:
            return 37;
         case 6:
            return 59;
         default:
            return 39;
      }
   }

   @Override
   public Deferred fetchBatteryState() {
      byte type = this.type;
      TaskScheduler scheduler = this.scheduler;
      switch (type) {
         case 0: {
            FeatureFlag flag = FeatureFlags.contentResolverEnabled;
            Deferred result;
            // With the flag off, or with no resolver available, the caller gets an already
            // completed empty result instead of a scheduled task.
            if (!(Boolean) FlagStore.instance.values.get(flag)) {
               result = CompletedFutures.of(new BatteryEmptyResult((byte) 0, null, false));
            } else {
               ContentResolver resolver = this.context.getContentResolver();
               result = resolver == null ? CompletedFutures.of(new BatteryEmptyResult((byte) 0, null, false))
                     : scheduler.submit(new TaskCallable(resolver, (byte) 10));
            }
            return result;
         }
         case 1:
            return scheduler.submit(new TaskCallable(this, (byte) 13));
         case 2:
            return scheduler.submit(new TaskCallable(this, (byte) 14));
         case 3:
            return scheduler.submit(new TaskCallable(this, (byte) 16));
         case 4:
            return scheduler.submit(new TaskCallable(this, (byte) 17));
         case 5:
            return scheduler.submit(new TaskCallable(this, (byte) 26));
         case 6:
            // Type 6 runs only while the switch is on; otherwise it completes at once with an
            // error result carrying -1 for both values.
            return ((Boolean) SignalSwitches.extraSignal.getValue()).booleanValue()
                  ? scheduler.submit(new TaskCallable(this, (byte) 27))
                  : CompletedFutures.of(new BatteryErrorResult(-1, -1));
         default:
            return scheduler.submit(new TaskCallable(this, (byte) 29));
      }
   }
}
