/*
 * Mutable timing fields; only the no-argument constructor starts lastTimestamp at Long.MIN_VALUE,
 * while the int one leaves it at 0.
 */
package unnamed;

public final class TimingState {
   public long position;
   public long lastTimestamp;
   public boolean endOfStream;
   public boolean flushed;
   public boolean paused;
   public boolean ended;

   public TimingState() {
      this.lastTimestamp = Long.MIN_VALUE;
   }

   public TimingState(int marker) {
   }
}
