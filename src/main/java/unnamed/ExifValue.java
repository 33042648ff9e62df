package unnamed;

import java.nio.ByteOrder;

/** One EXIF tag's value as ExifInterface gives it. */
public final class ExifValue {
    public final String value;

    public ExifValue(String value) {
        this.value = value;
    }

    /** The value as an int; throws NumberFormatException when it is not one. */
    public int getIntValue(ByteOrder byteOrder) {
        return Integer.parseInt(value);
    }
}
