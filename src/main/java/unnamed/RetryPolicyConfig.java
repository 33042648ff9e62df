/*
 * Static retry settings (delays of 1, 3 and 6 seconds and two retryable media3 network error
 * codes) plus a per-instance start time and attempt counter.
 */
package unnamed;

import androidx.media3.common.PlaybackException;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

public final class RetryPolicyConfig {
    public static final List retryDelaysMillis = CollectionsKt.listOf(new Long[]{1000L, 3000L, 6000L});
    public static final Set retryableErrorCodes = SetsKt.setOf(new Integer[]{PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED, PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT});

    public long startTimeMillis;
    public int attemptCount;
}
