/*
 * Holds the six views of one continue-watching row, all set once in the constructor and never
 * changed, since every field is final.
 */
package unnamed;

import android.view.View;

/** Views of the continue-watching row of the episodes screen. */
public final class ContinueRowViews {
    public final View root;
    public final View meta;
    public final View play;
    public final View poster;
    public final View progress;
    public final View text;

    /**
     * The views are stored as given; none is checked for null.
     */
    public ContinueRowViews(View root, View meta, View play, View poster, View progress, View text) {
        this.root = root;
        this.meta = meta;
        this.play = play;
        this.poster = poster;
        this.progress = progress;
        this.text = text;
    }
}
