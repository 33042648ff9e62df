package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.landafen.R;

/** The views of the mini player bar (layout cast_bar, included as castBar on every screen). */
public final class MiniPlayerBinding {
    /** The bar (R.id.castBar). */
    public final LinearLayout first;
    /** Next episode (R.id.btnNextCast). */
    public final MaterialButton second;
    /** Play/pause (R.id.btnPlayCast). */
    public final MaterialButton third;
    /** The texts; a tap opens the player (R.id.castBarContent). */
    public final LinearLayout fourth;
    /** Where it plays (R.id.castBarSubtitle). */
    public final TextView fifth;
    /** What plays (R.id.castBarTitle). */
    public final TextView sixth;

    public MiniPlayerBinding(LinearLayout first, MaterialButton second, MaterialButton third, LinearLayout fourth, TextView fifth, TextView sixth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    public static MiniPlayerBinding bind(View root) {
        return new MiniPlayerBinding((LinearLayout) root, root.findViewById(R.id.btnNextCast), root.findViewById(R.id.btnPlayCast),
                root.findViewById(R.id.castBarContent), root.findViewById(R.id.castBarSubtitle), root.findViewById(R.id.castBarTitle));
    }
}
