package unnamed;

import android.graphics.drawable.Drawable;

import coil3.DrawableImage;

/** A decoded drawable as a coil3 image. */
public final class ImageUtils {
    private ImageUtils() {
    }

    public static DrawableImage wrap(Drawable drawable) {
        return new DrawableImage(drawable, false);
    }
}
