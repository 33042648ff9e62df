package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Removes a saved series (MY_SERIES_<id>) once its last download is deleted. */
public final class SeriesRemoval implements Function1<PreferenceReader, Object> {
    public final String seriesId;

    public SeriesRemoval(String seriesId) {
        this.seriesId = seriesId;
    }

    @Override
    public Object invoke(PreferenceReader prefs) {
        prefs.remove(new PreferenceKey("MY_SERIES_".concat(seriesId)));
        return Unit.INSTANCE;
    }
}
