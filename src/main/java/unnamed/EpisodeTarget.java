package unnamed;

import com.landafen.models.Episode;
import com.landafen.models.Server;

/** An episode of the shown title; server is the one last used, or null to ask for one. */
public final class EpisodeTarget extends ContinueTarget {
    public final Episode episode;
    public final boolean upNext;
    public final Server server;

    public EpisodeTarget(Episode episode, boolean upNext, Server server) {
        this.episode = episode;
        this.upNext = upNext;
        this.server = server;
    }

    @Override
    public final boolean isUpNext() {
        return upNext;
    }
}
