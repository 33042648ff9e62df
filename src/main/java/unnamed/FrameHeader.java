/*
 * Immutable holder for a frame's parsed header values and its NAL payload bytes.
 */
package unnamed;

public final class FrameHeader {
   public final short raw;
   public final int offset;
   public final int format;
   public final int rate;
   public final int stride;
   public final int channels;
   public final byte[] nalData;

   public FrameHeader(int raw, int offset, int format, int rate, int stride, int channels, byte[] nalData) {
      // The cast keeps only the low 16 bits, so 0x12345 is stored as 0x2345.
      this.raw = (short) raw;
      this.offset = offset;
      this.format = format;
      this.rate = rate;
      this.stride = stride;
      this.channels = channels;
      this.nalData = nalData;
   }
}
