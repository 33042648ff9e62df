package unnamed

/** Outcome of resuming a download (DownloadRepository.renewLink). */
enum class ResumeResult {
    /** Resumed as it was, or set waiting again. */
    RESUMED,

    /** Started again from a renewed link. */
    RESTARTED,

    /** Not in the queue, or the renewal failed. */
    FAILED,

    /** A failed legacy episode, which can't be renewed. */
    LEGACY,
}
