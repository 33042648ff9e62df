/*
 * Holds the coil3 extras keys for color space, premultiplied alpha, bitmap config and RGB565
 * permission, each taken from coil3's Android request extensions through Extras.Key.Companion, so
 * a bitmap decode can read those settings from the request.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;

import coil3.Extras;
import coil3.request.ImageRequests_androidKt;

/** coil3's request extras a bitmap decode reads. */
public final class DecoderKeys {
    public static final Extras.Key<ColorSpace> COLOR_SPACE = ImageRequests_androidKt.getColorSpace(Extras.Key.Companion);
    public static final Extras.Key<Boolean> PREMULTIPLIED = ImageRequests_androidKt.getPremultipliedAlpha(Extras.Key.Companion);
    public static final Extras.Key<Bitmap.Config> BITMAP_CONFIG = ImageRequests_androidKt.getBitmapConfig(Extras.Key.Companion);
    public static final Extras.Key<Boolean> ALLOW_RGB565 = ImageRequests_androidKt.getAllowRgb565(Extras.Key.Companion);

    /**
     * Only static keys live here, so the class is never instantiated.
     */
    private DecoderKeys() {
    }
}
