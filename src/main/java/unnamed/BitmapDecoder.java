package unnamed;

import coil3.decode.ImageSource;
import coil3.request.Options;

/** One image source to decode with BitmapFactory, and its options (TaskDispatcher kind 2 decodes it). */
public final class BitmapDecoder {
    public final ImageSource imageSource;
    public final DecodeOptions requestOptions;

    public BitmapDecoder(ImageSource imageSource, Options options) {
        this.imageSource = imageSource;
        this.requestOptions = new DecodeOptions(options);
    }
}
