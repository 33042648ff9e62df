package unnamed;

import java.util.Map;

/** A stream the player opens: its URL, MIME type and the headers its requests carry. */
public final class MediaSourceInfo {
    public final String url;
    public final String mimeType;
    public final Map headers;

    public MediaSourceInfo(String url, String mimeType, Map headers) {
        this.url = url;
        this.mimeType = mimeType;
        this.headers = headers;
    }
}
