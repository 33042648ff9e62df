package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * An operation on the stored preferences: invoke gets a PreferenceReader, the current snapshot for
 * a read (AppStorage.readOrDefault) or an editable copy for a write (AppStorage.pointAndUpdate).
 */
public interface PrefsOperation extends Function1<Object, Object> {
}
