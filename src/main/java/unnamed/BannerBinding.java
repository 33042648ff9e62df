/*
 * Holds the banner layout's root and its ad container. bind looks the container up by id under the
 * given root and fails at once when it is missing.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.landafen.R;

/** Views of view_banner, the bottom banner ad slot. */
public final class BannerBinding {
    public final LinearLayout root;
    public final FrameLayout adContainer;

    public BannerBinding(LinearLayout root, FrameLayout adContainer) {
        this.root = root;
        this.adContainer = adContainer;
    }

    public static BannerBinding bind(View view) {
        FrameLayout adContainer = (FrameLayout) CoroutineScopes.findChildViewById(view, R.id.banner_container);
        if (adContainer == null) {
            // The message names the missing id's resource. The root is cast to LinearLayout below,
            // which throws if the layout root is another type.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.banner_container)));
        }
        return new BannerBinding((LinearLayout) view, adContainer);
    }
}
