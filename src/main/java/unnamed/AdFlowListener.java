package unnamed;

import com.landafen.R;
import com.landafen.ui.screens.PlayerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Builds the rewarded-ad prompt shown when the player opens: closing it leaves the player, watching
 * shows the rewarded ad and then opens the source (openAction).
 */
public final class AdFlowListener implements Function1<Object, Object> {
    public final PlayerActivity activity;
    public final MultiTaskCallable openAction;

    public AdFlowListener(PlayerActivity activity, MultiTaskCallable openAction) {
        this.activity = activity;
        this.openAction = openAction;
    }

    @Override
    public Object invoke(Object obj) {
        DialogBuilder dialogBuilder = (DialogBuilder) obj;
        dialogBuilder.dialog.setCancelable(false);
        dialogBuilder.dialog.setCanceledOnTouchOutside(false);
        dialogBuilder.setIcon(R.drawable.ic_play);
        dialogBuilder.setTitle(R.string.reward_title);
        dialogBuilder.setMessage(R.string.reward_message);
        dialogBuilder.setNegativeButton(R.string.reward_close, new PlayerViewProvider(activity, (byte) 12));
        DialogBuilder.setPositiveButton(dialogBuilder, R.string.reward_watch, new MultiTaskCallable(activity, openAction, (byte) 8), 2);
        return Unit.INSTANCE;
    }
}
