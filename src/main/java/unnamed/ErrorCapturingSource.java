package unnamed;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

/**
 * Passes reads through and keeps the failure of the last failed read in error, as BitmapFactory
 * swallows read errors and a decode must still report them.
 */
public final class ErrorCapturingSource extends ForwardingSource {
    public Exception error;

    public ErrorCapturingSource(Source delegate) {
        super(delegate);
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        try {
            return super.read(sink, byteCount);
        } catch (Exception e) {
            error = e;
            throw e;
        }
    }
}
