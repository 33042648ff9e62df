/*
 * Runs a no-argument call on the stored receiver, chosen by kind. The receiver is cast to the
 * activity type that kind expects and one method is called on it. The name, signature and flags
 * only go to FunctionReferenceImpl and play no part in which method runs.
 */
package unnamed;

import com.landafen.ui.screens.DownloadsActivity;
import com.landafen.ui.screens.PlayerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** Function references without arguments, one per kind: the method named when it was made. */
public final class PlannedDownloadsReference extends FunctionReferenceImpl implements Function0 {
    public final byte kind;

    public PlannedDownloadsReference(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 6:
                ((DownloadsActivity) this.receiver).turnOnNotifications();
                break;
            case 8:
                ((PlayerActivity) this.receiver).showBufferingState();
                break;
            case 9:
                ((PlayerActivity) this.receiver).showCastedPlayer();
                break;
            // Kinds 10 and 11 share a case, so both open the settings.
            case 10:
            case 11:
                ((PlayerActivity) this.receiver).showSettings();
                break;
            default:
                // Any kind without a case throws instead of returning, so a wrong kind shows up at
                // the first invoke.
                throw new IllegalStateException("kind " + kind);
        }
        // Every kind that does not throw yields the same Unit value.
        return Unit.INSTANCE;
    }
}
