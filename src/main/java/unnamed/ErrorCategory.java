package unnamed;

import com.landafen.R;

/** Why a download failed, with the text shown for it. Stored by name (MY_DOWNLOAD_FAILURE_<id>). */
public enum ErrorCategory {
    SPACE(R.string.download_failed_space),
    NETWORK(R.string.download_failed_network),
    DOWNLOADS_OFF(R.string.download_failed_off),
    HTTP(R.string.download_failed_http),
    UNKNOWN(R.string.notification_failed_unknown);

    public final int messageRes;

    ErrorCategory(int messageRes) {
        this.messageRes = messageRes;
    }
}
