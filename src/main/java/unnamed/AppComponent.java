/*
 * Builds each app-wide dependency lazily. Every field wraps a ProvidersFactory of one kind. The
 * first getValue runs that factory with this component, and later reads return the same object.
 * The getters here only unwrap those lazies.
 */
package unnamed;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;

import okhttp3.OkHttpClient;

/**
 * The app's dependency holder: each dependency is made once, on first use, by the
 * ProvidersFactory case of its kind. MainApp creates it with the application context.
 */
public final class AppComponent {
    public final Context context;
    /**
     * These initializers run before the constructor body sets context, so no lazy may be read
     * during construction. LazyKt.lazy's default mode also synchronizes the first creation across
     * threads.
     */
    public final Lazy<AppStorage> storage = lazy(0);
    public final Lazy<DownloadRepository> downloadRepository = lazy(1);
    public final Lazy<CastManager> castManager = lazy(2);
    public final Lazy<AnalyticsTracker> tracker = lazy(4);
    public final Lazy<OkHttpClient> httpClient = lazy(5);
    public final Lazy<ContentRepository> contentRepository = lazy(6);
    public final Lazy<DownloadErrorReporter> errorHandler = lazy(9);
    public final Lazy<SeriesRepository> seriesRepository = lazy(11);
    public final Lazy<DownloadNotifier> downloadNotifier = lazy(12);
    public final Lazy<ContextHolder> contextState = lazy(8);

    public AppComponent(Context context) {
        this.context = context;
    }

    private Lazy lazy(int kind) {
        return LazyKt.lazy(new ProvidersFactory(this, (byte) kind)::get);
    }

    public AppStorage getStorage() {
        return storage.getValue();
    }

    public AnalyticsTracker getTracker() {
        return tracker.getValue();
    }

    public DownloadErrorReporter getErrorHandler() {
        return errorHandler.getValue();
    }

    public DownloadRepository downloadRepository() {
        return downloadRepository.getValue();
    }

    /**
     * Returns the same instance as downloadRepository(), since both read one lazy.
     */
    public DownloadRepository downloadManager() {
        return downloadRepository.getValue();
    }

    /**
     * Not lazy: it returns the DownloadStore singleton directly.
     */
    public DownloadStore downloadStore() {
        return DownloadStore.INSTANCE;
    }

    public CastManager getCastManager() {
        return castManager.getValue();
    }
}
