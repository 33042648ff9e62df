package unnamed;

import java.util.List;

/** The relay's addresses for one cast load: the stream and each subtitle, in the media's subtitle order. */
public final class CastStream {
    /** The relay entry (PlaylistEntry.id) serving these addresses. */
    public final int id;
    public final String url;
    public final List subtitleUrls;
    public final List srtUrls;

    public CastStream(int id, String url, List subtitleUrls, List srtUrls) {
        this.id = id;
        this.url = url;
        this.subtitleUrls = subtitleUrls;
        this.srtUrls = srtUrls;
    }
}
