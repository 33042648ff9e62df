package unnamed;

import com.landafen.ui.screens.PlayerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The end of the rewarded ad shown before the player opens a source: TRUE (rewarded, or no ad could
 * be shown) opens the source, FALSE closes the player.
 */
public final class AdCompletionHandler implements Function1 {
    public final MultiTaskCallable onOpen;
    public final PlayerActivity activity;

    public AdCompletionHandler(MultiTaskCallable onOpen, PlayerActivity activity) {
        this.onOpen = onOpen;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object rewarded) {
        if (((Boolean) rewarded).booleanValue()) {
            onOpen.run();
        } else {
            activity.finish();
        }
        return Unit.INSTANCE;
    }
}
