/*
 * Holds the views of the episodes screen as plain Object fields, so each caller casts to the type
 * it needs. EpisodesCallback, for example, casts episodeList to RecyclerView to reach its adapter.
 * The instance only stores what it is given and looks nothing up itself.
 */
package unnamed;

/** Views and sub-bindings of activity_episodes, in the order EpisodesActivity looks them up. */
public final class EpisodesBinding {
    public final Object root;
    public final Object actions;
    public final Object backBtn;
    public final Object banner;
    public final Object castBar;
    public final Object continueRow;
    public final Object downloadSelected;
    public final Object emptyView;
    public final Object episodeList;
    public final Object header;
    public final Object headerCard;
    public final Object headerDivider;
    public final Object loader;
    public final Object moreBtn;
    public final Object searchBtn;
    public final Object searchInput;
    public final Object seasonHeader;
    public final Object sortBtn;
    public final Object toolbarSubtitle;
    public final Object toolbarTitle;

    /**
     * Arguments are positional and all typed Object, so two swapped arguments still compile. Each
     * must be passed in the same order as the fields.
     */
    public EpisodesBinding(Object root, Object actions, Object backBtn, Object banner, Object castBar, Object continueRow, Object downloadSelected, Object emptyView, Object episodeList, Object header, Object headerCard, Object headerDivider, Object loader, Object moreBtn, Object searchBtn, Object searchInput, Object seasonHeader, Object sortBtn, Object toolbarSubtitle, Object toolbarTitle) {
        this.root = root;
        this.actions = actions;
        this.backBtn = backBtn;
        this.banner = banner;
        this.castBar = castBar;
        this.continueRow = continueRow;
        this.downloadSelected = downloadSelected;
        this.emptyView = emptyView;
        this.episodeList = episodeList;
        this.header = header;
        this.headerCard = headerCard;
        this.headerDivider = headerDivider;
        this.loader = loader;
        this.moreBtn = moreBtn;
        this.searchBtn = searchBtn;
        this.searchInput = searchInput;
        this.seasonHeader = seasonHeader;
        this.sortBtn = sortBtn;
        this.toolbarSubtitle = toolbarSubtitle;
        this.toolbarTitle = toolbarTitle;
    }

    /** The episode list under the name Kotlin callers read (SuspendTask 7). */
    public Object getEpisodesList() {
        // Returns the same object as the episodeList field, not a separate view.
        return episodeList;
    }
}
