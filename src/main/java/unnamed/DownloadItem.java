/*
 * Immutable value pairing a media download with app details, a renewing flag and an optional
 * failure category. Equality and hashing combine all four fields, so it can serve as a list or
 * diff key.
 */
package unnamed;

import androidx.media3.exoplayer.offline.Download;

import com.landafen.models.MyDownload;

public final class DownloadItem {
    public final Download download;
    public final MyDownload details;
    public final boolean renewing;
    public final ErrorCategory failure;

    public DownloadItem(Download download, MyDownload details, boolean renewing, ErrorCategory failure) {
        this.download = download;
        this.details = details;
        this.renewing = renewing;
        this.failure = failure;
    }

    /**
     * The request id doubles as the URL.
     */
    public final String getUrl() {
        String str = download.request.id;

        return str;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof DownloadItem)) {
            return false;
        }

        DownloadItem that = (DownloadItem) other;

        // The download and the failure are compared by reference, while details use
        // Objects.equals, so null details on both sides count as equal.
        if (download != that.download) {
            return false;
        } else if (!java.util.Objects.equals(details, that.details)) {
            return false;
        } else if (renewing != that.renewing) {
            return false;
        } else if (failure != that.failure) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Needs a non-null download; a null one throws here. Null details or failure contribute 0.
        int hashCode = download.hashCode();
        hashCode = hashCode * 31 + (details == null ? 0 : details.hashCode());
        hashCode = hashCode * 31 + Boolean.hashCode(renewing);
        hashCode = hashCode * 31 + (failure != null ? failure.hashCode() : 0);

        return hashCode;
    }

    @Override
    public final String toString() {
        return "DownloadItem(download=" + download + ", details=" + details + ", renewing=" + renewing + ", failure=" + failure + ")";
    }
}
