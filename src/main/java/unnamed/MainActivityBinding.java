package unnamed;

import android.view.View;

/** Views of activity_main (the home screen), as MainActivity looks them up. */
public final class MainActivityBinding {
    public final View root;
    public final View iconButton;
    public final View embedsList;
    public final View noEmbeds;
    public final View toolbar;

    public MainActivityBinding(View root, View iconButton, View embedsList, View noEmbeds, View toolbar) {
        this.root = root;
        this.iconButton = iconButton;
        this.embedsList = embedsList;
        this.noEmbeds = noEmbeds;
        this.toolbar = toolbar;
    }
}
