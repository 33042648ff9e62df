package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Stores whether the last stop reason sent for a download paused it (MY_DOWNLOAD_PAUSED_<id>). */
public final class DownloadStopReason implements Function1<PreferenceReader, Object> {
    public final String id;
    public final boolean paused;

    public DownloadStopReason(String id, boolean paused) {
        this.id = id;
        this.paused = paused;
    }

    @Override
    public Object invoke(PreferenceReader prefs) {
        prefs.set(new PreferenceKey("MY_DOWNLOAD_PAUSED_".concat(id)), paused);
        return Unit.INSTANCE;
    }
}
