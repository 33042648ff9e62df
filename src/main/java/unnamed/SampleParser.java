/*
 * Holds parsing state for a timestamped sample stream: a pf3 clock, a ve2 buffer, progress flags
 * and three timestamps. Helpers read a big-endian int and a 33-bit timestamp field from raw bytes.
 * writeTerminator ends input by loading im3.b into the buffer and calling B on the output.
 */
package unnamed;

public final class SampleParser {
    public final byte type;
    public final pf3 clock;
    public final ve2 buffer;
    public boolean seeking;
    public boolean endOfInput;
    public boolean released;

    public long firstTimestamp;
    public long lastTimestamp;

    public long pendingTimestamp;

    public SampleParser(byte type) {
        this.type = type;
        // Every type value initializes the same fields with the same values. The timestamps start
        // at -9223372036854775807, the value readScrTimestamp also returns when it cannot read.
        switch (type) {
            case 1:
                clock = new pf3(0L);
                firstTimestamp = -9223372036854775807L;
                lastTimestamp = -9223372036854775807L;
                pendingTimestamp = -9223372036854775807L;
                buffer = new ve2();
                return;
            default:
                clock = new pf3(0L);
                firstTimestamp = -9223372036854775807L;
                lastTimestamp = -9223372036854775807L;
                pendingTimestamp = -9223372036854775807L;
                buffer = new ve2();
                return;
        }
    }

    /**
     * The byte at offset is the most significant. Bytes 0x01 0x02 0x03 0x04 give 0x01020304. It
     * needs offset + 3 to be within data.
     */
    public static int readBigEndianInt(int offset, byte[] data) {
        return (data[offset + 3] & 0xFF) |
                ((data[offset] & 0xFF) << 24) |
                ((data[offset + 1] & 0xFF) << 16) |
                ((data[offset + 2] & 0xFF) << 8);
    }

    public static long readScrTimestamp(ve2 buffer) {
        // Nine bytes are needed. With fewer, the sentinel is returned and nothing is read.
        int start = buffer.b;
        if (buffer.a() < 9) return -9223372036854775807L;

        byte[] data = new byte[9];
        buffer.k(data, 0, 9);
        // The position recorded before the copy is passed back to N after it.
        buffer.N(start);

        // Fixed bit pattern required before the timestamp is read
        if ((data[0] & 0xC4) != 0x44 || (data[2] & 4) != 4 || (data[4] & 4) != 4 ||
                (data[5] & 1) != 1 || (data[8] & 3) != 3) {
            return -9223372036854775807L;
        }

        // Assembles 33 bits: bits 5-3 of byte 0 go to 32-30, bits 1-0 to 29-28, byte 1 to 27-20,
        // bits 7-3 of byte 2 to 19-15, bits 1-0 to 14-13, byte 3 to 12-5 and bits 7-3 of byte 4 to
        // 4-0. Bytes 5 to 8 are only checked, not used.
        long base = 0;
        base |= ((long) (data[0] & 3)) << 28;
        base |= ((long) (data[0] & 0x38) >> 3) << 30;
        base |= ((long) (data[1] & 0xFF)) << 20;
        base |= ((long) (data[2] & 3)) << 13;
        base |= ((long) (data[2] & 0xF8) >> 3) << 15;
        base |= ((long) (data[3] & 0xFF)) << 5;
        base |= ((long) (data[4] & 0xF8) >> 3);

        return base;
    }

    public final void writeTerminator(xy0 output) {
        // Empties the buffer and marks the read as finished.
        switch (type) {
            case 0: {
                // Both branches do the same: the buffer gets im3.b, endOfInput is set, and then
                // the output's B is called.
                byte[] terminator = im3.b;
                buffer.L(terminator.length, terminator);
                endOfInput = true;
                output.B();
                break;
            }
            default: {
                byte[] terminator = im3.b;
                buffer.L(terminator.length, terminator);
                endOfInput = true;
                output.B();
                break;
            }
        }
    }


}
