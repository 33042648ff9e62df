package unnamed;

import android.app.Activity;
import androidx.core.view.ViewKt;

/**
 * The bottom banner of a screen. It shows only when the screen wants it, banners are enabled and
 * an ad has filled its slot; the ads stand-in fills none, so it stays hidden.
 */
public final class BannerController {
    public final Activity activity;
    public final BannerBinding binding;
    public boolean wanted;

    public BannerController(Activity activity, BannerBinding binding) {
        this.activity = activity;
        this.binding = binding;
        ViewKt.setVisible(binding.root, false);
    }

    /** The downloads screens' name for setVisible (ActionHandler 3, 6). */
    public final void setEnabled(boolean enabled) {
        setVisible(enabled);
    }

    public final void setVisible(boolean visible) {
        wanted = visible;
        boolean filled = binding.adContainer.getChildCount() > 0;
        ViewKt.setVisible(binding.root, visible && filled && AdManager.isBannerEnabled());
    }
}
