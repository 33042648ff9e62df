package unnamed;

/** Overall percentage of a summary notification and its detail text (null without details). */
public final class SummaryInfo {
    public final int percent;
    public final String text;

    public SummaryInfo(int percent, String text) {
        this.percent = percent;
        this.text = text;
    }
}
