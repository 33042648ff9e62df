package unnamed;

import com.landafen.models.Episode;
import com.landafen.models.Server;

/** One episode of a batch download, with the server it is downloaded from. */
public final class EpisodeSelection {
    public final Episode episode;
    public final Server server;

    public EpisodeSelection(Episode episode, Server server) {
        this.episode = episode;
        this.server = server;
    }
}
