package unnamed;

/** A list of tracks in a settings popup; kind 0 lists the audio tracks (row 1 of the settings). */
public final class TrackListAdapter {
    public final int kind;
    public final TrackSettingsHost controlView;
    public final TrackSettingsHost parentView;

    public TrackListAdapter(int kind, TrackSettingsHost controlView, TrackSettingsHost parentView) {
        this.kind = kind;
        this.controlView = controlView;
        this.parentView = parentView;
    }
}
