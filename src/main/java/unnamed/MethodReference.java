/*
 * Wraps one of four single-argument methods as a kotlin Function1, so it can be passed where a
 * function value is expected. The arity, owner, name, signature and flags go unchanged to the
 * kotlin reference base. invoke reads only kind and the stored receiver to choose which method
 * runs.
 */
package unnamed;

import android.app.Activity;

import com.landafen.ui.screens.PlayerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** Function references with one argument, one per kind: the method named when it was made. */
public final class MethodReference extends FunctionReferenceImpl implements Function1 {
    public final byte kind;

    public MethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object arg) {
        // The receiver's type must match the kind: 2 a DownloadStore, 9 an Activity, 10 a
        // DownloadRepository, 11 a PlayerActivity; otherwise the cast throws ClassCastException.
        // Kind 2 returns the result of exists, and the others return Unit.
        switch (kind) {
            case 2:
                return ((DownloadStore) this.receiver).exists((String) arg);
            case 9:
                PathShape.resumeDownload((Activity) this.receiver, (String) arg);
                return Unit.INSTANCE;
            case 10:
                ((DownloadRepository) this.receiver).delete((String) arg);
                return Unit.INSTANCE;
            case 11:
                ((PlayerActivity) this.receiver).setLoading((Boolean) arg);
                return Unit.INSTANCE;
            default:
                // Any other kind fails at its first call, not when the reference is made.
                throw new IllegalStateException("kind " + kind);
        }
    }
}
