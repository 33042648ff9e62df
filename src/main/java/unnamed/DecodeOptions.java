/*
 * Copies the context, target size, scale and precision out of coil3's decode Options once, when
 * constructed, so later reads come from these fields and not from the Options object.
 */
package unnamed;

import android.content.Context;

import coil3.request.Options;
import coil3.size.Precision;
import coil3.size.Scale;
import coil3.size.Size;

/** A decode's coil3 Options, with the context, size, scale and precision at hand. */
public final class DecodeOptions {
    public final Options options;
    public final Context context;
    public final Size targetSize;
    public final Scale scaleMode;
    public final Precision precision;

    public DecodeOptions(Options options) {
        this.options = options;
        this.context = options.getContext();
        this.targetSize = options.getSize();
        this.scaleMode = options.getScale();
        this.precision = options.getPrecision();
    }
}
