/*
 * Applies the episode filter again after each edit of the search field; the before-change and
 * during-change callbacks are left empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.landafen.ui.screens.EpisodesActivity;

/** Filters the episodes as the search text changes. */
public final class SearchWatcher implements TextWatcher {
    public final EpisodesActivity activity;

    public SearchWatcher(EpisodesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Runs on every edit, including when the field is cleared.
        activity.applyEpisodeFilter();
    }
}
