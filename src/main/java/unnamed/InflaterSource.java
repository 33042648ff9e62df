/*
 * Decompresses data from a RealBufferedSource into a sink with java.util.zip.Inflater. Each read
 * hands the inflater the bytes of the source's head segment and inflates straight into the sink's
 * writable segment. It then skips from the source exactly the bytes the inflater used, which
 * pendingBytes tracks between calls. read loops until it produces bytes, returns -1 once the
 * inflater finishes or needs a dictionary, and throws EOFException if the source runs dry first.
 * close ends the inflater and closes the source only once; a read after close fails with "closed".
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class InflaterSource implements Source {
    public final RealBufferedSource source;
    public final Inflater inflater;
    /**
     * The number of bytes from the source's head segment that were given to the inflater and not
     * yet skipped from the source.
     */
    public int pendingBytes;
    public boolean closed;

    public InflaterSource(RealBufferedSource source, Inflater inflater) {
        this.source = source;
        this.inflater = inflater;
    }

    @Override
    public final Timeout timeout() {
        return this.source.source.timeout();
    }

    @Override
    public final void close() {
        if (this.closed) {
            return;
        }
        // The closed flag makes repeated close calls do nothing, so the inflater is ended once.
        this.inflater.end();
        this.closed = true;
        this.source.close();
    }


    @Override
    public final long read(ByteWriter sink, long n) {
        try {
            sink.getClass();
            if (n < 0L) {
                ArgumentFailures.illegalArgument(StringConcat.concat("byteCount < 0: ", n));
                return 0L;
            }
            while (true) {
                if (!this.closed) {
                    final RealBufferedSource source = this.source;
                    final Inflater inflater = this.inflater;
                    long result = 0L;
                    if (n != 0L) {
                        try {
                            final Segment segment = sink.writableSegment(1);
                            // Output is capped by the room left in the 8192-byte segment; with n =
                            // 10000 and limit 1000 the cap is 7192.
                            final int n2 = (int) Math.min(n, 8192 - segment.limit);
                            // New input is given only when the inflater has used up its previous
                            // input, so bytes are never handed over twice.
                            if (inflater.needsInput() && !source.exhausted()) {
                                final Segment head = source.buffer.head;
                                head.getClass();
                                final int n3 = head.limit;
                                final int pos = head.pos;
                                this.pendingBytes = n3 - pos;
                                inflater.setInput(head.data, pos, this.pendingBytes);
                            }
                            final int inflate = inflater.inflate(segment.data, segment.limit, n2);
                            final int pendingBytes = this.pendingBytes;
                            if (pendingBytes != 0) {
                                // Consumed bytes are pendingBytes minus what the inflater still
                                // holds. For example, 100 bytes given with 30 remaining means 70
                                // are skipped and 30 stay pending.
                                final int n4 = pendingBytes - inflater.getRemaining();
                                this.pendingBytes -= n4;
                                source.skip(n4);
                            }
                            if (inflate > 0) {
                                segment.limit += inflate;
                                sink.size += inflate;
                                result = inflate;
                            } else if (segment.pos == segment.limit) {
                                sink.head = segment.pop();
                                SegmentPool.recycle(segment);
                                result = 0L;
                            }
                        } catch (DataFormatException ex) {
                            throw new IOException(ex);
                        }
                    }
                    if (result > 0L) {
                        return result;
                    }
                    if (inflater.finished() || inflater.needsDictionary()) {
                        return -1;
                    }
                    // With no output, no finish and no more input, the stream is cut short.
                    // Otherwise the loop runs again to feed more input.
                    if (source.exhausted()) {
                        throw new EOFException("source exhausted prematurely");
                    }
                } else {
                    StateFailures.illegalState("closed");
                    return 0L;
                }
            }
        } catch (Throwable thrown) {
            // Every throwable, including checked IOException and EOFException, is rethrown
            // unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked I/O errors without declaring them on read().
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
