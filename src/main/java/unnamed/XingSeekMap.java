/*
 * Maps between byte positions and playback times using a table of contents, interpolating linearly
 * between neighbouring entries. Without a table it is not seekable: every time reads as 0 and
 * seeks go to the start of the data.
 */
package unnamed;

public final class XingSeekMap implements SeekIndex {
   public final long startPosition;
   public final int dataStartOffset;
   public final long durationUs;
   public final int averageBitrate;
   /**
    * Holds dataEndPosition, the span that table values are scaled against.
    */
   public final long dataSize;
   public final long[] tableOfContents;
   /**
    * Absolute end of the stream, or -1 when dataEndPosition is unknown.
    */
   public final long endPosition;

   public XingSeekMap(long startPosition, int dataStartOffset, long durationUs, long dataEndPosition, long[] tableOfContents) {
      this.startPosition = startPosition;
      this.dataStartOffset = dataStartOffset;
      this.durationUs = durationUs;
      this.averageBitrate = MediaMath.bitrate(dataEndPosition - ((long)dataStartOffset), durationUs);
      this.dataSize = dataEndPosition;
      this.tableOfContents = tableOfContents;
      this.endPosition = dataEndPosition != -1L ? startPosition + dataEndPosition : -1L;
   }

   @Override
   public long getEndPosition() {
      return this.endPosition;
   }

   @Override
   public boolean isSeekable() {
      return this.tableOfContents != null;
   }

   // The table holds 100 entries, one per percent of the duration, with byte offsets scaled to 0..256.
   @Override
   public long getTimeUsForPosition(long position) {
      long positionOffset = position - this.startPosition;
      // Unseekable streams and positions at or before dataStartOffset map to time 0.
      if (this.isSeekable() && positionOffset > (long)this.dataStartOffset) {
         long[] toc = this.tableOfContents;
         double scaledPosition = 256.0 * (double)positionOffset / (double)this.dataSize;
         int index = Constants.binarySearch(toc, (long)scaledPosition, true);
         long leftDurationUs = (long)index * this.durationUs / 100L;
         long left = toc[index];
         long rightDurationUs = (long)(index + 1) * this.durationUs / 100L;
         long right = index == 99 ? 256L : toc[index + 1];
         // Equal neighbouring entries give fraction 0, so there is no division by zero.
         long denominator = left == right ? 0L : right - left;
         double fraction = denominator == 0L ? 0.0 : (scaledPosition - (double)left) / (double)denominator;
         // Example: durationUs 10,000,000, dataSize 1,000,000 and offset 500,000 give a scaled
         // value of 128; with index 49 and entries 120 and 136 the span is 4,900,000 to 5,000,000
         // and the fraction is 0.5, giving 4,950,000.
         return leftDurationUs + Math.round(fraction * (double)(rightDurationUs - leftDurationUs));
      }
      return 0L;
   }

   @Override
   public SeekTargetPair getSeekPoints(long timeUs) {
      if (!this.isSeekable()) {
         SeekTarget seekPoint = new SeekTarget(0, this.startPosition + (long)this.dataStartOffset);
         return new SeekTargetPair(seekPoint, seekPoint);
      } else {
         long clampedTimeUs = Constants.clamp(timeUs, 0L, this.durationUs);
         double percent = (double)clampedTimeUs * 100.0 / (double)this.durationUs;
         double scaledPercent = 0.0;
         // At or below 0 percent the scaled value stays 0; at or above 100 percent it is the full
         // 256.
         if (!(percent <= 0.0)) {
            if (percent >= 100.0) {
               scaledPercent = 256.0;
            } else {
               int index = (int)percent;
               long[] toc = this.tableOfContents;
               double left = (double)toc[index];
               double right = (double)(index == 99 ? 256L : toc[index + 1]);
               // Reverse of the lookup: 4,950,000 of 10,000,000 is 49.5 percent, which gives index
               // 49 and 120 + 0.5 * 16 = 128.
               scaledPercent = left + (percent - (double)index) * (right - left);
            }
         }
         double fraction = scaledPercent / 256.0;
         // Clamping keeps the target past the header and inside the last data byte, e.g. 128/256
         // of 1,000,000 gives 500,000.
         long position = Constants.clamp(Math.round(fraction * (double)this.dataSize), (long)this.dataStartOffset, this.dataSize - 1L);
         SeekTarget seekPoint = new SeekTarget(clampedTimeUs, this.startPosition + position);
         return new SeekTargetPair(seekPoint, seekPoint);
      }
   }

   @Override
   public int getAverageBitrate() {
      return this.averageBitrate;
   }

   @Override
   public long getDurationUs() {
      return this.durationUs;
   }
}
