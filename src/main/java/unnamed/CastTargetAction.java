package unnamed;

import com.landafen.ui.screens.PlayerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A device row of the player's cast menu: casting starts on the device (kind 1), or moves to it
 * from the connected one (kind 0).
 */
public final class CastTargetAction implements Function0<Object> {
    public final PlayerActivity activity;
    public final CastTarget device;
    public final byte kind;

    public CastTargetAction(PlayerActivity activity, CastTarget device, byte kind) {
        this.activity = activity;
        this.device = device;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        activity.startCastSession(device);
        return Unit.INSTANCE;
    }
}
