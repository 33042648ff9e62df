package unnamed;

import androidx.media3.common.Tracks;

/** One track of a track list: its group, its index in the group and its display name. */
public final class TrackInfo {
    public final Tracks.Group group;
    public final int trackIndex;
    public final String trackName;

    public TrackInfo(Tracks.Group group, int trackIndex, String trackName) {
        this.group = group;
        this.trackIndex = trackIndex;
        this.trackName = trackName;
    }
}
