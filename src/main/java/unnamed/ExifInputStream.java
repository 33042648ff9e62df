package unnamed;

import java.io.FilterInputStream;
import java.io.InputStream;

/** The stream ExifInterface reads a picture's header from. */
public final class ExifInputStream extends FilterInputStream {
    public ExifInputStream(InputStream in) {
        super(in);
    }
}
