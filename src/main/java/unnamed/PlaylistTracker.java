package unnamed;

import android.net.Uri;
import java.util.HashMap;

/** Tracks playlists through its delegate, which keeps a bundle per playlist URL (DispatchTask 16, 28). */
public final class PlaylistTracker {
    public Delegate delegate;

    public static final class Delegate {
        public final HashMap<Uri, PlaylistBundle> bundles = new HashMap<>();
        public Uri primaryUrl;
    }
}
