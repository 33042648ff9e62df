package unnamed;

import androidx.media3.exoplayer.offline.Download;

/** Told of each change of a download the tracker holds, a removal included. */
public interface DownloadTrackerListener {
    void onDownloadChanged(Download download);
}
