/*
 * Dispatches clicks by the kind given at construction and casts target to the screen that kind
 * expects. Any other kind does nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.landafen.ui.screens.DownloadsActivity;
import com.landafen.ui.screens.MainActivity;

/** Clicks of the home screen; kind 7 is the toolbar icon, which opens the downloads screen. */
public final class MainClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MainClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 7: {
                // For kind 7, target must be a MainActivity, or the cast throws on click.
                MainActivity activity = (MainActivity) target;
                activity.startActivity(new Intent(activity, DownloadsActivity.class));
                return;
            }
            default:
                return;
        }
    }
}
