package unnamed;

import coil3.Extras;
import coil3.ExtrasKt;

/** A request extra's value for a decode (coil3's Options.getExtra). */
public final class OptionValues {
    private OptionValues() {
    }

    public static <T> T get(DecodeOptions options, Extras.Key<T> key) {
        return ExtrasKt.getExtra(options.options, key);
    }
}
