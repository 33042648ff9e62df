package unnamed;

import okio.ForwardingSource;

/** Reads ahead in a SourceBuffer without consuming it (okio's BufferedSource.peek()). */
public final class PeekingSource extends ForwardingSource {
    public PeekingSource(SourceBuffer buffer) {
        super(buffer.source.peek());
    }
}
