package unnamed;

import android.net.Uri;

/** A playlist loaded from url; a pending load runs for the primary playlist or when forced (DispatchTask 16). */
public abstract class UriLoader {
    public boolean loadPending;
    public Uri url;
    public PlaylistTracker.Delegate tracker;
    public boolean forceLoad;

    public abstract void load(Uri uri);
}
