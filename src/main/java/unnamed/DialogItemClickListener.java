/*
 * Click handler for one track row in a track-selection dialog. A click applies a
 * TrackSelectionOverride that picks just this item's track index within its TrackGroup, and it
 * also re-enables that track type. For an adapter of kind 0 it then stores the track name in the
 * settings adapter's subTexts, and it always dismisses the settings window.
 */
package unnamed;

import android.view.View;

import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;

import com.google.common.collect.ImmutableList;

public final class DialogItemClickListener implements View.OnClickListener {
    public final TrackListAdapter owner;
    public final Player host;
    public final TrackGroup source;
    public final TrackInfo item;

    public DialogItemClickListener(TrackListAdapter parent, Player host, TrackGroup source, TrackInfo variant) {
        this.owner = parent;
        this.host = host;
        this.source = source;
        this.item = variant;
    }

    @Override
    public final void onClick(View view) {
        final Player host = this.host;
        // If the player does not allow changing track selection parameters, the click does
        // nothing: the settings window stays open and subTexts is untouched.
        if (!host.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
            return;
        }
        final TrackSelectionParameters.Builder builder = host.getTrackSelectionParameters().buildUpon();
        final TrackInfo item = this.item;
        // The override lists one index, so only this track is selected within the group.
        final ImmutableList<Integer> variants = ImmutableList.of(item.trackIndex);
        final TrackGroup source = this.source;
        host.setTrackSelectionParameters(builder.setOverrideForType(new TrackSelectionOverride(source, variants))
                .setTrackTypeDisabled(item.group.getMediaTrackGroup().type, false).build());
        final String trackName = item.trackName;
        final TrackListAdapter viewModel = this.owner;
        // Only kind 0 writes the chosen name into subTexts[1]; other kinds just dismiss.
        switch (viewModel.kind) {
            case 0:
                viewModel.controlView.settingsAdapter.subTexts[1] = trackName;
                break;
            default:
                break;
        }

        viewModel.parentView.settingsWindow.dismiss();
    }
}
