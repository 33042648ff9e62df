package unnamed;

/** The token repository the app's graph makes (ProvidersFactory case 10). */
public final class TokenRepository {
    public final AnalyticsTracker tracker;

    public TokenRepository(AnalyticsTracker tracker) {
        this.tracker = tracker;
    }
}
