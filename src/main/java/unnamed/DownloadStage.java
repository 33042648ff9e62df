package unnamed;

/** Where a download failed: starting it, or renewing its link on resume. */
public enum DownloadStage {
    START,
    RESUME
}
