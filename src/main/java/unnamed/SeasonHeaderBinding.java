/*
 * Holds the five views of one season header row, passed in already found, so the label, details,
 * poster and title can be filled without looking them up again.
 */
package unnamed;

import android.view.View;

/** Views of the season row of the episodes screen. */
public final class SeasonHeaderBinding {
    public final View root;
    public final View seasonLabel;
    public final View details;
    public final View poster;
    public final View title;

    public SeasonHeaderBinding(View root, View seasonLabel, View details, View poster, View title) {
        this.root = root;
        this.seasonLabel = seasonLabel;
        this.details = details;
        this.poster = poster;
        this.title = title;
    }
}
