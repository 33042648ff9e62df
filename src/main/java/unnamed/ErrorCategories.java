/*
 * Maps a download failure to an ErrorCategory. It walks the throwable and its causes from the
 * outside in, and the first level that matches decides the category. A failure that no level
 * matches ends as UNKNOWN.
 */
package unnamed;

import androidx.media3.datasource.HttpDataSource;

import com.landafen.download.DownloadsOffException;
import com.landafen.download.NotEnoughSpaceException;

import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

/** Sorts a download failure into its category, looking through the chain of causes. */
public final class ErrorCategories {
    private ErrorCategories() {
    }

    public static ErrorCategory classify(Throwable error) {
        // At each level, a lack of space is tested first, so a space failure wrapped in a network
        // exception still reports SPACE.
        for (Throwable cause = error; cause != null; cause = cause.getCause()) {
            if (cause instanceof NotEnoughSpaceException) {
                return ErrorCategory.SPACE;
            }
            String message = cause.getMessage();
            // A plain IOException whose message contains ENOSPC counts as a full disk even without
            // NotEnoughSpaceException.
            if (message != null && message.contains("ENOSPC")) {
                return ErrorCategory.SPACE;
            }
            if (cause instanceof DownloadsOffException) {
                return ErrorCategory.DOWNLOADS_OFF;
            }
            // This test comes before the network test because InvalidResponseCodeException is a
            // kind of HttpDataSourceException and would otherwise be counted as NETWORK.
            if (cause instanceof HttpDataSource.InvalidResponseCodeException || cause instanceof HttpException) {
                return ErrorCategory.HTTP;
            }
            if (cause instanceof HttpDataSource.HttpDataSourceException || cause instanceof SocketException
                    || cause instanceof UnknownHostException || cause instanceof SSLException
                    || cause instanceof InterruptedIOException) {
                return ErrorCategory.NETWORK;
            }
            // Stops the walk when a throwable names itself as its cause.
            if (cause.getCause() == cause) {
                break;
            }
        }
        return ErrorCategory.UNKNOWN;
    }
}
