/*
 * Builds a single-choice list from the parcelled seasons with the current one preselected; picking
 * a different season asks the host episodes screen to open it.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.landafen.R;
import com.landafen.models.Season;
import com.landafen.ui.screens.EpisodesActivity;

import java.util.ArrayList;

/** The title's seasons (argument "seasons"); picking one opens its episodes. */
public final class SeasonsDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ArrayList<Season> seasons = requireArguments().getParcelableArrayList("seasons");
        String[] titles = new String[seasons.size()];
        // Stays -1 when no season is flagged current, so no row is preselected; if several are
        // flagged, the last one wins.
        int checked = -1;
        for (int i = 0; i < titles.length; i++) {
            Season season = seasons.get(i);
            String title = season.getTitle();
            // A season without a title is shown through the fallback string filled with its
            // number, so season 2 fills the placeholder with 2.
            titles[i] = title != null ? title : getString(R.string.seasons_fallback_title, Integer.valueOf(season.getNumber()));
            if (season.getCurrent()) checked = i;
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.seasons)
                .setSingleChoiceItems(titles, checked, (dialog, which) -> {
                    // The dialog closes before the choice is acted on, whichever season was
                    // picked.
                    dialog.dismiss();
                    Season season = seasons.get(which);
                    EpisodesActivity activity = (EpisodesActivity) requireActivity();
                    // The season on screen is already open.
                    if (!season.getId().equals(activity.postId)) {
                        activity.openSeason(season);
                    }
                })
                .create();
    }
}
