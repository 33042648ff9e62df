/*
 * Records why a download failed: when invoked with the preferences, it writes the category under
 * the key built from id.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Stores the failure category name of a download under MY_DOWNLOAD_FAILURE_<id>. */
public final class FailureRecord implements Function1<PreferenceReader, Object> {
    public final String id;
    public final String category;

    public FailureRecord(String id, String category) {
        this.id = id;
        this.category = category;
    }

    @Override
    public Object invoke(PreferenceReader prefs) {
        // This overwrites any category stored earlier for the same id, and the call returns Unit.
        prefs.set(PreferenceKeys.myDownloadFailureKey(id), category);
        return Unit.INSTANCE;
    }
}
