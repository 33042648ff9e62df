package unnamed;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;

/** Reads a picture's EXIF tags with androidx ExifInterface. */
public final class ExifReader {
    /** ExifInterface reads EXIF on every API level the app runs on. */
    public static final boolean isSupported = true;

    public final ExifInterface exif;
    /** ExifInterface hands tag values over already decoded, so the file's byte order is not needed. */
    public final ByteOrder byteOrder = ByteOrder.BIG_ENDIAN;

    public ExifReader(InputStream in) throws IOException {
        this.exif = new ExifInterface(in);
    }

    /** The tag's value, or null when the picture has no such tag. */
    public ExifValue getAttribute(String tag) {
        String value = exif.getAttribute(tag);
        return value == null ? null : new ExifValue(value);
    }
}
