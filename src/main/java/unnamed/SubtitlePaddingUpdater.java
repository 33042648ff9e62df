package unnamed;

/** Sets the subtitle view's padding (posted, outside the layout pass), then places it again. */
public final class SubtitlePaddingUpdater implements Runnable {
    public final SubtitlePositioner positioner;
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public SubtitlePaddingUpdater(SubtitlePositioner positioner, int left, int top, int right, int bottom) {
        this.positioner = positioner;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void run() {
        positioner.subtitleView.setPadding(left, top, right, bottom);
        positioner.updateTranslation();
    }
}
