/*
 * Function with two checks chosen by kind. Kind 0 tests a CacheRecord with the owner's validator
 * and returns true, or reports event 15003 and throws zzgoi(1). Any other kind expects a CacheFile
 * and throws zzgoi(3) on null. Otherwise it makes the file read-only on API 34 and above, reports
 * event 15002 with a DeferredTask of kind 23 for that file, and returns true.
 */
package unnamed;

import android.os.Build;

import com.google.android.gms.internal.ads.zzgoi;

import java.io.File;

public final class DirectoryCheckFunction implements Function {
    public final byte kind;
    public final CacheController owner;

    public DirectoryCheckFunction(CacheController owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object object) {
        final byte kind = this.kind;
        final CacheController owner = this.owner;
        switch (kind) {
            case 0: {
                final CacheRecord record = (CacheRecord) object;
                // Both the validator and a non-null record are required; if either fails, event
                // 15003 is reported before the throw.
                if (owner.validator.isValid(record) && record != null) {
                    return true;
                } else {
                    owner.events.report(15003);
                    throw new zzgoi(1);
                }
            }
            default: {
                final CacheFile cacheFile = (CacheFile) object;
                if (cacheFile == null) {
                    throw new zzgoi(3);
                }
                final File file = cacheFile.file;
                // Below API 34 the file keeps its permissions; the event is reported either way.
                if (Build.VERSION.SDK_INT >= 34) {
                    file.setReadOnly();
                }
                owner.events.reportWith(15002, new DeferredTask(owner, cacheFile, (byte) 23));
                return true;
            }
        }
    }
}
