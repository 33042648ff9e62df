package unnamed;

import android.net.Uri;

/** A playlist that changed (DispatchTask 28). */
public final class PlaylistUpdate {
    public Uri uri;
}
