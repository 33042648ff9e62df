package unnamed;

import android.net.Uri;

/** One tracked playlist; refresh loads it again (DispatchTask 28). */
public abstract class PlaylistBundle {
    public abstract void refresh(Uri url, boolean allowImmediateLoad);
}
