package unnamed;

/** The secondary texts of a settings list, one per row. */
public final class TrackSettingTexts {
    public final String[] subTexts;

    public TrackSettingTexts(int rows) {
        this.subTexts = new String[rows];
    }
}
