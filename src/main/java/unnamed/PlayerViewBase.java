package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.media3.ui.PlayerView;

/** media3's PlayerView, with the controller calls under the names the player screen uses. */
public class PlayerViewBase extends PlayerView {

    public PlayerViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void showControls() {
        showController();
    }

    public final void hideControls() {
        hideController();
    }
}
