package unnamed;

import java.io.FilterInputStream;

/** A SourceBuffer read as an InputStream (okio's BufferedSource.inputStream()). */
public final class SourceInputStream extends FilterInputStream {
    public final byte kind;

    public SourceInputStream(SourceBuffer buffer, byte kind) {
        super(buffer.source.inputStream());
        this.kind = kind;
    }
}
