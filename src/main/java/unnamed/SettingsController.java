package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The player's settings side panel. open() shows a top page, showSubmenu() a sub page whose back
 * button (and the screen's back) runs its back action; each page's rows are made by its content
 * function on a MenuBuilder.
 */
public final class SettingsController {
    public final FrameLayout tab;
    public final LinearLayout panel;
    public final TextView title;
    public final ImageButton back;
    public final ImageButton close;
    public final ScrollView scroll;
    public final LinearLayout content;
    public boolean isOpen;
    /** The open sub page, or null on a top page. */
    public SettingsPage page;
    public SubtitleSelectionListener listener;
    private Function1 currentContent;

    public SettingsController(FrameLayout tab, LinearLayout panel, TextView title, ImageButton back, ImageButton close,
            ScrollView scroll, LinearLayout content) {
        this.tab = tab;
        this.panel = panel;
        this.title = title;
        this.back = back;
        this.close = close;
        this.scroll = scroll;
        this.content = content;
        back.setOnClickListener(view -> {
            SettingsPage current = page;
            if (current != null) {
                current.goBack();
            } else {
                close();
            }
        });
        close.setOnClickListener(view -> close());
        panel.addOnLayoutChangeListener((view, l, t, r, b, ol, ot, or, ob) -> {
            if (r - l != or - ol || view.getVisibility() == View.VISIBLE != isOpen) {
                notifyWidth();
            }
        });
    }

    /** Shows a top page; onBack, when given, is what the back button does instead of closing. */
    public final void open(String titleText, Function0 onBack, Function1 contentBuilder) {
        show(titleText, onBack == null ? null : new SettingsPage(onBack), contentBuilder);
    }

    public final void showSubmenu(String titleText, Function0 onBack, Function1 contentBuilder) {
        show(titleText, new SettingsPage(onBack), contentBuilder);
    }

    /** Builds the shown page again, e.g. when its choices changed. */
    public final void refresh() {
        if (isOpen && currentContent != null) {
            content.removeAllViews();
            currentContent.invoke(new MenuBuilder(content));
        }
    }

    public final void close() {
        isOpen = false;
        page = null;
        currentContent = null;
        panel.setVisibility(View.GONE);
        content.removeAllViews();
        notifyWidth();
    }

    private void show(String titleText, SettingsPage newPage, Function1 contentBuilder) {
        title.setText(titleText);
        page = newPage;
        currentContent = contentBuilder;
        back.setVisibility(newPage != null ? View.VISIBLE : View.GONE);
        content.removeAllViews();
        contentBuilder.invoke(new MenuBuilder(content));
        scroll.scrollTo(0, 0);
        panel.setVisibility(View.VISIBLE);
        isOpen = true;
        notifyWidth();
    }

    private void notifyWidth() {
        SubtitleSelectionListener current = listener;
        if (current != null) {
            current.onPanelWidthChanged(isOpen ? panel.getWidth() : 0);
        }
    }
}
