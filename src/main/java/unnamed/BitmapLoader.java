/*
 * Turns an already decoded bitmap into an image fetch source. Each fetch wraps the same bitmap in
 * a new image and returns it at once as a memory-origin result, with no loading step.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapLoader implements ImageFetcher {

    public final Bitmap bitmap;

    public BitmapLoader(Bitmap bitmap) {

        this.bitmap = bitmap;
    }

    @Override
    public final Object fetch(FetchCallback imageLoader) {
        return new FetchResult(new BitmapImage(this.bitmap), false, DataOrigin.MEMORY);
    }
}
