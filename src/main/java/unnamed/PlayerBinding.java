/*
 * Keeps each view of the player screen's layout in a final field, set once by the constructor, so
 * the screen's code reaches its views through these fields instead of looking them up by id. The
 * binding only stores views and holds no other state or behaviour.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.landafen.ui.player.DoubleTapPlayerView;
import com.landafen.ui.player.youtube.YouTubeOverlay;

/** View binding of layout/activity_player, filled by PlayerActivity.onCreate. */
public final class PlayerBinding {
    public final ConstraintLayout root;
    public final TextView errorMessage;
    public final LinearLayout errorView;
    public final MaterialButton exitButton;
    public final CircularProgressIndicator loader;
    /**
     * A DoubleTapPlayerView, which reports a double tap in progress through
     * PlayerDoubleTapListener to an overlay of the ytOverlay type.
     */
    public final DoubleTapPlayerView playerView;
    public final ConstraintLayout playerZone;
    public final ImageButton settingsBack;
    public final ImageButton settingsClose;
    public final LinearLayout settingsContent;
    public final LinearLayout settingsPanel;
    public final ScrollView settingsScroll;
    public final FrameLayout settingsTab;
    public final TextView settingsTitle;
    public final AppCompatButton skipIntroBtn;
    public final AppCompatButton skipOutroBtn;
    public final MaterialButton tryAgainButton;
    /**
     * The YouTubeOverlay that can take playerView's double-tap calls (start, progress, finish).
     */
    public final YouTubeOverlay ytOverlay;

    /**
     * Takes one view per field, in the same order as the fields, and stores each one as given; no
     * argument is checked, so a null view stays null in its field.
     */
    public PlayerBinding(ConstraintLayout root, TextView errorMessage, LinearLayout errorView, MaterialButton exitButton,
            CircularProgressIndicator loader, DoubleTapPlayerView playerView, ConstraintLayout playerZone,
            ImageButton settingsBack, ImageButton settingsClose, LinearLayout settingsContent, LinearLayout settingsPanel,
            ScrollView settingsScroll, FrameLayout settingsTab, TextView settingsTitle, AppCompatButton skipIntroBtn,
            AppCompatButton skipOutroBtn, MaterialButton tryAgainButton, YouTubeOverlay ytOverlay) {
        this.root = root;
        this.errorMessage = errorMessage;
        this.errorView = errorView;
        this.exitButton = exitButton;
        this.loader = loader;
        this.playerView = playerView;
        this.playerZone = playerZone;
        this.settingsBack = settingsBack;
        this.settingsClose = settingsClose;
        this.settingsContent = settingsContent;
        this.settingsPanel = settingsPanel;
        this.settingsScroll = settingsScroll;
        this.settingsTab = settingsTab;
        this.settingsTitle = settingsTitle;
        this.skipIntroBtn = skipIntroBtn;
        this.skipOutroBtn = skipOutroBtn;
        this.tryAgainButton = tryAgainButton;
        this.ytOverlay = ytOverlay;
    }
}
