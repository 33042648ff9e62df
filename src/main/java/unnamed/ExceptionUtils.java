package unnamed;

import androidx.media3.datasource.HttpDataSource;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

/** Which playback failures are worth retrying after a wait. */
public final class ExceptionUtils {
    private ExceptionUtils() {
    }

    /**
     * True when the cause chain shows a passing network failure: no route, a dropped or timed-out
     * connection, or a server error (HTTP 5xx). Other HTTP answers are not retried.
     */
    public static boolean isRetryableCause(Throwable cause) {
        for (Throwable t = cause; t != null; t = t.getCause()) {
            if (t instanceof HttpDataSource.InvalidResponseCodeException) {
                return ((HttpDataSource.InvalidResponseCodeException) t).responseCode >= 500;
            }
            if (t instanceof SocketTimeoutException || t instanceof UnknownHostException
                    || t instanceof ConnectException || t instanceof SocketException
                    || t instanceof SSLException) {
                return true;
            }
            if (t.getCause() == t) {
                break;
            }
        }
        return false;
    }
}
