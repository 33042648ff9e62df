package unnamed;

import com.landafen.models.LastWatched;
import com.landafen.models.MyDownload;
import com.landafen.models.Skip;
import com.landafen.models.Subtitle;

import java.util.List;

/**
 * The media the player shows: a stream (or, with no stream, the finished download named by
 * downloadId), its subtitles and skip segments, and what saving and downloading it need.
 * mediaKey keys the stored resume position.
 */
public final class SubtitleTracks {
    public final String title;
    public final String subTitle;
    public final String mediaKey;
    public final MediaSourceInfo stream;
    public final String downloadId;
    public final List<Subtitle> subtitles;
    public final Skip intro;
    public final Skip outro;
    public final MyDownload download;
    public final boolean downloadsEnabled;
    /** The episode id of an episode source, whose neighbours can be opened; null otherwise. */
    public final String nextEpisode;
    public final LastWatched lastWatched;

    public SubtitleTracks(String title, String subTitle, String mediaKey, MediaSourceInfo stream, String downloadId, List<Subtitle> subtitles, Skip intro, Skip outro, MyDownload download, boolean downloadsEnabled, String nextEpisode, LastWatched lastWatched) {
        this.title = title;
        this.subTitle = subTitle;
        this.mediaKey = mediaKey;
        this.stream = stream;
        this.downloadId = downloadId;
        this.subtitles = subtitles;
        this.intro = intro;
        this.outro = outro;
        this.download = download;
        this.downloadsEnabled = downloadsEnabled;
        this.nextEpisode = nextEpisode;
        this.lastWatched = lastWatched;
    }
}
