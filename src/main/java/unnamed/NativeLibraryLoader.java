/*
 * Loads a set of native libraries at most once per instance and remembers the outcome. Subclasses
 * must set libraryNames before load is called, and concurrent calls are serialized by the instance
 * lock.
 */
package unnamed;

import androidx.media3.common.util.Log;
import java.util.Arrays;

public abstract class NativeLibraryLoader {
    public boolean loaded;
    public boolean loadAttempted;
    public String[] libraryNames;

    public final synchronized boolean load() {
        if (loadAttempted) {
            return loaded;
        }

        // Set before loading, so a failure is never retried: later calls return false. A null
        // libraryNames throws a NullPointerException that is not caught here, and it too leaves
        // loaded false for good.
        loadAttempted = true;

        try {
            // Loads in array order and stops at the first failure. Libraries loaded before it stay
            // loaded.
            for (String str : libraryNames) {
                System.loadLibrary(str);
            }

            loaded = true;
        } catch (UnsatisfiedLinkError e) {
            Log.w("LibraryLoader", "Failed to load " + Arrays.toString(libraryNames), e);
        }

        return loaded;
    }
}
