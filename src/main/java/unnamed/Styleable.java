package unnamed;

import com.landafen.R;

/** Attributes of DoubleTapPlayerView; index 0 is dtpv_controller, the overlay's view id. */
public final class Styleable {
    public static final int[] attrs = R.styleable.DoubleTapPlayerView;

    private Styleable() {
    }
}
