/*
 * Tallies ExoPlayer load callbacks: every completed load records its URI, a manifest load marks
 * the playlist loaded, and a media load adds a segment, its bytes and, when known, the video
 * height.
 */
package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

/** What the player loaded of the stream: playlist, segments, bytes, last URL and video height. */
public final class StreamStats implements AnalyticsListener {
    public boolean playlistLoaded;
    public int segmentCount;
    public long bytesLoaded;
    public String url;
    public Integer quality;

    @Override
    public void onLoadCompleted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        // Set on every completed load of any type, so it holds the most recent URI.
        url = loadEventInfo.uri.toString();
        if (mediaLoadData.dataType == C.DATA_TYPE_MANIFEST) {
            playlistLoaded = true;
        } else if (mediaLoadData.dataType == C.DATA_TYPE_MEDIA) {
            segmentCount++;
            bytesLoaded += loadEventInfo.bytesLoaded;
            Format format = mediaLoadData.trackFormat;
            // Formats with no height keep the last known quality.
            if (format != null && format.height != Format.NO_VALUE) {
                quality = format.height;
            }
        }
    }
}
