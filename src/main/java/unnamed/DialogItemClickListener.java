package unnamed;

import android.view.View;

public final class DialogItemClickListener implements View.OnClickListener {
    public final TrackListAdapter owner;
    public final PlayerController host;
    public final MediaTrackGroup source;
    public final TrackInfo item;

    public DialogItemClickListener(TrackListAdapter parent, PlayerController host, MediaTrackGroup source, TrackInfo variant) {
        this.owner = parent;
        this.host = host;
        this.source = source;
        this.item = variant;
    }

    @Override
    public final void onClick(View view) {
        final PlayerController host = this.host;
        if (!host.isCommandAvailable(29)) {
            return;
        }
        final RequestFilterBuilder builder = host.getTrackSelectionParameters().buildUpon();
        final TrackInfo item = this.item;
        final ArrayBackedList variants = ImmutableList.of(item.trackIndex);
        final MediaTrackGroup source = this.source;
        host.setTrackSelectionParameters(builder.replaceEntry(new ResourceEntry(source, variants))
                .toggleCode(item.group.mediaTrackGroup.type, false).build());
        final String trackName = item.trackName;
        final TrackListAdapter viewModel = this.owner;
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
