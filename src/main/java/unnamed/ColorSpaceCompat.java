/*
 * Only writes the preferred color space into the options that a later BitmapFactory decode reads;
 * nothing is decoded here.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

/** BitmapFactory.Options' preferred color space (API 26). */
public final class ColorSpaceCompat {
    private ColorSpaceCompat() {
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }
}
