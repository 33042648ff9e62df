package unnamed;

import android.view.View;

import com.landafen.ui.screens.PlayerActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * The double-tap overlay's perform listener (kind 14: PlayerActivity's). When the overlay starts
 * seeking it shows the overlay and takes the controller away; the overlay's end action (in
 * TaskDispatcher) undoes both.
 */
public final class TouchCallback {
    public final Object activity;
    public final byte kind;

    public TouchCallback(Object activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public final void onAnimationStart() {
        PlayerActivity playerActivity = (PlayerActivity) this.activity;
        PlayerBinding binding = playerActivity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.ytOverlay.setVisibility(View.VISIBLE);
        binding.playerView.setUseController(false);
    }
}
