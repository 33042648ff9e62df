package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.landafen.R;

/** The views of the mini player bar (layout cast_bar, included as castBar on every screen). */
public final class MiniPlayerBinding {
    /** The bar (R.id.castBar). */
    public final LinearLayout castBar;
    /** Next episode (R.id.btnNextCast). */
    public final MaterialButton btnNextCast;
    /** Play/pause (R.id.btnPlayCast). */
    public final MaterialButton btnPlayCast;
    /** The texts; a tap opens the player (R.id.castBarContent). */
    public final LinearLayout castBarContent;
    /** Where it plays (R.id.castBarSubtitle). */
    public final TextView castBarSubtitle;
    /** What plays (R.id.castBarTitle). */
    public final TextView castBarTitle;

    public MiniPlayerBinding(LinearLayout castBar, MaterialButton btnNextCast, MaterialButton btnPlayCast, LinearLayout castBarContent, TextView castBarSubtitle, TextView castBarTitle) {
        this.castBar = castBar;
        this.btnNextCast = btnNextCast;
        this.btnPlayCast = btnPlayCast;
        this.castBarContent = castBarContent;
        this.castBarSubtitle = castBarSubtitle;
        this.castBarTitle = castBarTitle;
    }

    public static MiniPlayerBinding bind(View root) {
        return new MiniPlayerBinding((LinearLayout) root, root.findViewById(R.id.btnNextCast), root.findViewById(R.id.btnPlayCast),
                root.findViewById(R.id.castBarContent), root.findViewById(R.id.castBarSubtitle), root.findViewById(R.id.castBarTitle));
    }
}
