package unnamed;

import com.landafen.models.Season;

/**
 * Another season of the title: episodeId is the playback id last watched there (null to start
 * it), finished tells that episode was watched to the end.
 */
public final class SeasonTarget extends ContinueTarget {
    public final Season season;
    public final String episodeId;
    public final boolean finished;

    public SeasonTarget(Season season, String episodeId, boolean finished) {
        this.season = season;
        this.episodeId = episodeId;
        this.finished = finished;
    }

    @Override
    public final boolean isUpNext() {
        return episodeId == null || finished;
    }
}
