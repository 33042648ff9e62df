package unnamed;

import android.os.Bundle;

/** A value that may be set and is stored in a Bundle with its type under TYPE_KEY. */
public abstract class BundleableBase {
    public static final String TYPE_KEY = Integer.toString(0, 36);

    public abstract boolean isSet();

    public abstract Bundle toBundle();
}
