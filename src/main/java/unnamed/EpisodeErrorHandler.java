package unnamed;

import com.landafen.R;
import com.landafen.ui.screens.PlayerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The dialog shown when loading the next or previous episode fails because the app must be updated
 * (kind 0): update opens the store page, close keeps the player as it is.
 */
public final class EpisodeErrorHandler implements Function1 {
    public final PlayerActivity activity;
    public final byte kind;

    public EpisodeErrorHandler(PlayerActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object obj) {
        DialogBuilder dialog = (DialogBuilder) obj;
        dialog.setIcon(R.drawable.ic_update);
        dialog.setTitle(R.string.update_required_title);
        dialog.setMessage(R.string.update_required_message);
        dialog.setNegativeButton(R.string.action_not_now, new SimpleAction((byte) 4));
        dialog.setPositiveButton(R.string.action_update, (Function0) () -> {
            PlayerClickHandler.openStorePage(activity);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
