package unnamed;

/** The settings repository the app's graph makes (ProvidersFactory case 7). */
public final class SettingsRepositoryImpl {
    public final AnalyticsTracker tracker;
    public final AppStorage storage;

    public SettingsRepositoryImpl(AnalyticsTracker tracker, AppStorage storage) {
        this.tracker = tracker;
        this.storage = storage;
    }
}
