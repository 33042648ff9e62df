package unnamed

/** The outcome of one call of a RetryingCall or retryCall. */
interface CallResult
