/*
 * Keeps a media3 SubtitleView inside the visible video frame and lifted above an anchor view,
 * following layout changes and the system caption style. The constructor registers this object as
 * a lifecycle observer. It also attaches layout listeners to the content frame, player and anchor,
 * plus a controller-visibility listener, each given this object and a tag byte.
 * updatePaddingFromFrame fits padding to the frame, and updateTranslation slides the subtitles up
 * to clear the anchor. The lifecycle callbacks attach and detach caption-change listening and stop
 * animations on destroy.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.accessibility.CaptioningManager;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.ui.SubtitleView;

import com.landafen.R;
import com.landafen.ui.screens.PlayerActivity;
import kotlin.math.MathKt;

public final class SubtitlePositioner implements DefaultLifecycleObserver {

    public final SubtitleView subtitleView;
    public final PlayerViewBase playerView;
    public final View anchorView;
    public final View contentFrameView; // from PlayerView, may be null
    public final CaptioningManager captioningManager;
    public final CaptioningListenerImpl captioningListener;
    /**
     * The gap, in pixels, kept between the subtitle bottom and the anchor top.
     */
    public final int bottomMarginPx;
    /**
     * updateTranslation looks at the anchor only while this is true.
     */
    public boolean isOverlayMode;
    /**
     * Once set, translation changes jump instead of animating.
     */
    public boolean isDestroyed;
    /**
     * Pixels excluded at the player's right edge when computing right padding.
     */
    public int rightInset;

    public SubtitlePositioner(
            SubtitleView subtitleView, PlayerViewBase playerView, View anchorView,
            PlayerActivity lifecycleOwner) {
        this.subtitleView = subtitleView;
        this.playerView = playerView;
        this.anchorView = anchorView;
        Context context = subtitleView.getContext();
        // Null when the player layout has no content frame; padding updates are then skipped.
        contentFrameView = playerView.findViewById(R.id.exo_content_frame);
        // getSystemService can return null, hence the null checks in onStart and onStop.
        captioningManager = context.getSystemService(CaptioningManager.class);
        captioningListener = new CaptioningListenerImpl(this);

        lifecycleOwner.getLifecycle().addObserver(this);
        // Applies the user's caption style and size right away, not only on the first onStart.
        subtitleView.setUserDefaultStyle();
        subtitleView.setUserDefaultTextSize();

        if (contentFrameView != null) {
            contentFrameView.addOnLayoutChangeListener(new SubtitleLayoutListener(this, (byte) 0));
        }
        playerView.addOnLayoutChangeListener(new SubtitleLayoutListener(this, (byte) 1));
        anchorView.addOnLayoutChangeListener(new SubtitleLayoutListener(this, (byte) 2));
        playerView.setControllerVisibilityListener(new ControllerVisibilityAdapter(this, (byte) 26));

        // Eight density-independent pixels, e.g. 8 × 2.75 = 22 on a density 2.75 screen.
        bottomMarginPx =
                MathKt.roundToInt(8.0F * context.getResources().getDisplayMetrics().density);
    }

    public final void updatePaddingFromFrame() {
        if (contentFrameView == null) return;

        int containerWidth = playerView.getWidth();
        int containerHeight = playerView.getHeight();
        // Skips layout passes where sizes are not yet known, since zeros would give meaningless
        // padding.
        if (containerWidth == 0
                || containerHeight == 0
                || contentFrameView.getWidth() == 0) return;

        int contentFrameTop = contentFrameView.getTop();
        // Padding covers the part of the frame that sticks out of the player. A frame top at −40
        // gives top padding 40, and a frame bottom at 1120 in a 1080-tall player gives bottom
        // padding 40.
        int paddingTop = Math.max(0, -contentFrameTop);
        int pb1 = Math.max(0, contentFrameView.getBottom() - containerHeight);
        int paddingBottom = pb1;
        // heightFactor2 is the frame height visible inside the player. 7% of it is added to bottom
        // padding, so 1000 visible pixels add 70.
        int heightFactor = contentFrameView.getHeight() - paddingTop;
        int heightFactor2 = heightFactor - pb1;
        // Clears SubtitleView's own fractional bottom padding, leaving the pixel padding computed
        // here as the only bottom offset.
        subtitleView.setBottomPaddingFraction(0.f);

        int contentFrameLeft = contentFrameView.getLeft();
        int pl = Math.max(0, -contentFrameLeft);
        int paddingLeft = pl;
        int contentFrameRight = contentFrameView.getRight();
        // Measured against the player width minus rightInset. A frame ending at 1920 in a
        // 1920-wide player with inset 100 gets right padding 100.
        int pr = Math.max(0, contentFrameRight - (containerWidth - rightInset));
        int paddingRight = pr;
        paddingBottom += MathKt.roundToInt(heightFactor2 * 0.07f);

        // Changed padding is posted to run later on the view's queue. When padding is unchanged,
        // only the translation is refreshed here.
        if (subtitleView.getPaddingLeft() != paddingLeft
                || subtitleView.getPaddingTop() != paddingTop
                || subtitleView.getPaddingRight() != paddingRight
                || subtitleView.getPaddingBottom() != paddingBottom) {
            subtitleView.post(
                    new SubtitlePaddingUpdater(this, paddingLeft, paddingTop, paddingRight, paddingBottom));
        } else {
            updateTranslation();
        }
    }

    public final void updateTranslation() {
        // Where the subtitles end without translation, in the view's own coordinates.
        int baseBottom = subtitleView.getHeight() - subtitleView.getPaddingBottom();
        int desiredBottom = Integer.MAX_VALUE;
        if (isOverlayMode && anchorView.isShown()) {
            int[] anchorLocation = new int[2];
            anchorView.getLocationInWindow(anchorLocation);
            int[] subtitleLocation = new int[2];
            subtitleView.getLocationInWindow(subtitleLocation);
            int topDifference = anchorLocation[1] - subtitleLocation[1];
            // The window-space difference includes the current translation, so adding translationY
            // back gives the anchor top relative to the untranslated view.
            desiredBottom = MathKt.roundToInt(subtitleView.getTranslationY()) + topDifference;
        }
        // The shift is upward only, keeping baseBottom at least bottomMarginPx above
        // desiredBottom. With baseBottom 900, anchor top 850 and margin 22, dy = −(900 − 828) =
        // −72. Without the anchor, desiredBottom stays at MAX_VALUE and dy is 0.
        float dy = -(float) Math.max(0, baseBottom - (desiredBottom - bottomMarginPx));
        if (subtitleView.getTranslationY() == dy) return;

        // Animates over 150 ms only while live and attached. Otherwise it cancels any running
        // animation and sets dy directly.
        if (!isDestroyed && subtitleView.isAttachedToWindow()) {
            subtitleView.animate().translationY(dy).setDuration(150L).start();
        } else {
            subtitleView.animate().cancel();
            subtitleView.setTranslationY(dy);
        }
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        isDestroyed = true;
        subtitleView.animate().cancel();
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        // Reapplies style and size on every start, picking up caption settings changed while
        // stopped.
        subtitleView.setUserDefaultStyle();
        subtitleView.setUserDefaultTextSize();
        CaptioningManager captioningManager = this.captioningManager;
        // The caption listener is registered only between onStart and onStop, where it is removed.
        if (captioningManager != null) captioningManager.addCaptioningChangeListener(captioningListener);
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        CaptioningManager captioningManager = this.captioningManager;
        if (captioningManager != null) captioningManager.removeCaptioningChangeListener(captioningListener);
    }
}
