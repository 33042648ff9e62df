package unnamed;

/**
 * A resume handed from one episodes screen to the one it opens: valid for postId until expiresAt
 * (elapsedRealtime); needsLookup asks the new screen to find the episode itself.
 */
public final class ResumeHandoff {
    public final long expiresAt;
    public final String postId;
    public final boolean needsLookup;

    public ResumeHandoff(long expiresAt, String postId, boolean needsLookup) {
        this.expiresAt = expiresAt;
        this.postId = postId;
        this.needsLookup = needsLookup;
    }
}
