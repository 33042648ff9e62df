package unnamed;

import coil3.Extras;
import coil3.request.ImageRequestsKt;
import coil3.size.Size;

/** coil3's request extra for the largest bitmap a request may make. */
public final class RequestKeys {
    public static final Extras.Key<Size> MAX_SIZE = ImageRequestsKt.getMaxBitmapSize(Extras.Key.Companion);

    private RequestKeys() {
    }
}
