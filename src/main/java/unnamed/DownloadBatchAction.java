/*
 * Walks the given id list and, depending on kind, pauses or resumes each download in the
 * repository, one call per id in list order.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Pauses (kind 0) or resumes (kind 1) every download id of a list. */
public final class DownloadBatchAction implements Function0<Object> {
    public final List ids;
    public final DownloadRepository repository;
    public final byte kind;

    public DownloadBatchAction(List ids, DownloadRepository repository, byte kind) {
        this.ids = ids;
        this.repository = repository;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        for (Object id : ids) {
            // Any kind other than 0 resumes.
            if (kind == 0) {
                repository.pause((String) id);
            } else {
                // The resume result is discarded; the callback only returns Unit.
                repository.resume((String) id, result -> Unit.INSTANCE);
            }
        }
        return Unit.INSTANCE;
    }
}
