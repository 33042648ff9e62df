package unnamed;

import java.util.List;
import java.util.Set;

public final class RetryPolicyConfig {
    /**
     * Three delays used in order: 1000, 3000 and 6000 ms.
     */
    public static final List retryDelaysMillis = m10.w(new Long[]{1000L, 3000L, 6000L});
    public static final Set retryableErrorCodes = na2.v(new Integer[]{2001, 2002});

    public long startTimeMillis;
    public int attemptCount;
}
