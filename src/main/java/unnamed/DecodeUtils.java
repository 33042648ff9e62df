package unnamed;

import android.graphics.Paint;

/** The paint a decoded bitmap is redrawn with when it is rotated or flipped. */
public final class DecodeUtils {
    public static final Paint PAINT = new Paint(Paint.FILTER_BITMAP_FLAG);

    private DecodeUtils() {
    }
}
