/*
 * Wraps an okio source in a buffer read through BufferedSource; closing the wrapper closes the
 * buffer and, with it, the wrapped source.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

/** A buffered okio source (Okio.buffer) over another source. */
public final class SourceBuffer implements Closeable {
    public final BufferedSource source;

    public SourceBuffer(Source source) {
        this.source = Okio.buffer(source);
    }

    @Override
    public void close() throws IOException {
        source.close();
    }
}
