/*
 * Wraps a ByteSink with an in-memory ByteWriter buffer so that small writes pile up and reach the
 * sink in whole segments. Each write method checks the closed flag, appends to the buffer and then
 * calls emitCompleteSegments. That method forwards only the bytes in full segments and keeps any
 * partial tail. flush and close push the whole buffer, tail included, to the sink. close then
 * closes the sink and sets the closed flag, after which every write, flush or emit raises an
 * illegal-state error.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class BufferedSinkImpl implements BufferedByteSink {
  /**
   * Downstream destination that receives the buffered bytes and is closed by close.
   */
  public final ByteSink sink;
  /**
   * Bytes not yet handed to the sink. getBuffer exposes it, and bytes written there directly reach
   * the sink only after emitCompleteSegments, flush or close.
   */
  public final ByteWriter buffer;
  /**
   * Set only by close, and set even when the final write or the sink's close fails.
   */
  public boolean closed;

  public BufferedSinkImpl(ByteSink sink) {
    // A null sink fails here with NullPointerException before any field is stored.
    sink.getClass();
    this.sink = sink;
    this.buffer = new ByteWriter();
  }

  @Override
  public final void write(ByteWriter source, long byteCount) {
    source.getClass();
    if (this.closed) {
      Errors.throwIllegalState("closed");
      return;
    }
    // Appends byteCount bytes from source. Emitting right after means a large write reaches the
    // sink as soon as whole segments exist, without waiting for flush.
    this.buffer.write(source, byteCount);
    this.emitCompleteSegments();
  }

  @Override
  public final BufferedByteSink writeDecimalLong(long v) {
    if (this.closed) {
      Errors.throwIllegalState("closed");
      return null;
    }
    this.buffer.putDecimalLong(v);
    return this.emitCompleteSegments();
  }

  /**
   * Gives all the write methods their chaining return value. It hands the sink only the bytes in
   * fully filled segments and keeps the trailing partial segment, so later small writes can fill
   * it.
   */
  public final BufferedByteSink emitCompleteSegments() {
    if (this.closed) {
      Errors.throwIllegalState("closed");
      return null;
    }
    ByteWriter buffer = this.buffer;
    long byteCount = buffer.completeSegmentByteCount();
    // When no segment is full the count is 0, and the call does nothing beyond the closed check.
    if (byteCount > 0L) {
      this.sink.write(buffer, byteCount);
    }
    return this;
  }

  @Override
  public final ByteWriter getBuffer() {
    return this.buffer;
  }

  @Override
  public final TimeoutPolicy timeout() {
    // There is no timeout of its own; the wrapped sink's policy is returned.
    return this.sink.timeout();
  }

  @Override
  public final void close() {
    // The outer catch passes on whatever the inner steps raised, unwrapped, so checked exceptions
    // from the sink escape without being declared.
    try {
      ByteSink sink = this.sink;
      // A second close does nothing.
      if (!this.closed) {
        Throwable thrown;
        try {
          ByteWriter buffer = this.buffer;
          // Sends the full buffered size, partial last segment included, not just complete
          // segments.
          long size = buffer.size;
          if (size > 0L) {
            sink.write(buffer, size);
          }
          thrown = null;
        } catch (Throwable e) {
          // A failure while writing the remaining bytes is held so that the sink still gets
          // closed.
          thrown = e;
        }
        try {
          sink.close();
        } catch (Throwable e) {
          // If both the final write and the sink's close fail, the write's error is rethrown and
          // the close error is dropped.
          if (thrown == null) {
            thrown = e;
          }
        }
        // The flag is set before rethrowing, so a failed close is not retried.
        this.closed = true;
        if (thrown != null) {
          throw thrown;
        }
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  public final void flush() {
    if (this.closed) {
      Errors.throwIllegalState("closed");
      return;
    }
    ByteWriter buffer = this.buffer;
    // Unlike emitCompleteSegments, this sends every buffered byte and then asks the sink to flush
    // as well.
    long l = buffer.size;
    ByteSink sink = this.sink;
    if (l > 0L) {
      sink.write(buffer, l);
    }
    sink.flush();
  }

  @Override
  public final boolean isOpen() {
    return !this.closed;
  }

  @Override
  public final BufferedByteSink write(int byteCount, byte[] source) {
    source.getClass();
    if (this.closed) {
      Errors.throwIllegalState("closed");
      return null;
    }
    // Copies the first byteCount bytes of source, starting at offset 0.
    this.buffer.write(source, 0, byteCount);
    return this.emitCompleteSegments();
  }

  @Override
  public final BufferedByteSink writeUtf8(String string) {
    string.getClass();
    if (this.closed) {
      Errors.throwIllegalState("closed");
      return null;
    }
    this.buffer.putUtf8(string);
    return this.emitCompleteSegments();
  }

  @Override
  public final BufferedByteSink writeByteString(ByteSequence byteString) {
    byteString.getClass();
    if (this.closed) {
      Errors.throwIllegalState("closed");
      return null;
    }
    this.buffer.putByteString(byteString);
    return this.emitCompleteSegments();
  }

  @Override
  public final String toString() {
    return "buffer(" + this.sink + ")";
  }

  @Override
  public final BufferedByteSink writeLong(long v) {
    if (this.closed) {
      Errors.throwIllegalState("closed");
      return null;
    }
    this.buffer.putLong(v);
    return this.emitCompleteSegments();
  }

  @Override
  public final BufferedByteSink write(byte[] source) {
    source.getClass();
    if (this.closed) {
      Errors.throwIllegalState("closed");
      return null;
    }
    int length = source.length;
    this.buffer.write(source, 0, length);
    return this.emitCompleteSegments();
  }

  @Override
  public final BufferedByteSink writeByte(int b) {
    if (this.closed) {
      Errors.throwIllegalState("closed");
      return null;
    }
    this.buffer.putByte(b);
    return this.emitCompleteSegments();
  }

  @Override
  public final BufferedByteSink writeInt(int i) {
    if (this.closed) {
      Errors.throwIllegalState("closed");
      return null;
    }
    this.buffer.putInt(i);
    return this.emitCompleteSegments();
  }

  @Override
  public final BufferedByteSink writeShort(int i) {
    if (this.closed) {
      Errors.throwIllegalState("closed");
      return null;
    }
    this.buffer.putShort(i);
    return this.emitCompleteSegments();
  }

  @Override
  public final int write(ByteBuffer source) {
    source.getClass();
    if (this.closed) {
      Errors.throwIllegalState("closed");
      return 0;
    }
    // The count returned is the buffer's own write result. Part of those bytes may still sit in
    // this buffer after the emit below.
    int write = this.buffer.write(source);
    this.emitCompleteSegments();
    return write;
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T erases to Throwable, so the original exception is thrown unchanged. The RuntimeException
    // return type only lets callers write throw sneakyThrow(...).
    throw (T) thrown;
  }
}
