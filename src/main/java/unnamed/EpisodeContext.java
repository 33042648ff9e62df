package unnamed;

import com.landafen.models.Episode;

import java.util.List;

/**
 * An episode with the servers it can be played from, as the server sheet offers them: post is the
 * id of the season the episode belongs to, season its title, extra whether it is the season's
 * last episode.
 */
public final class EpisodeContext {
    public final Episode episode;
    public final List servers;
    public final String post;
    public final String season;
    public final boolean extra;

    public EpisodeContext(Episode episode, List servers, String post, String season, boolean extra) {
        this.episode = episode;
        this.servers = servers;
        this.post = post;
        this.season = season;
        this.extra = extra;
    }
}
