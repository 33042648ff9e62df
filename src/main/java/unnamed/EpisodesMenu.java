package unnamed;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.landafen.R;

import kotlin.jvm.functions.Function1;

/** The more menu of the episodes screen: its one item starts selecting episodes to download. */
public final class EpisodesMenu {
    private EpisodesMenu() {
    }

    public static void show(View anchor, Function1 onItem) {
        PopupMenu popup = new PopupMenu(anchor.getContext(), anchor);
        popup.getMenu().add(0, 1, 0, R.string.batch_select);
        popup.setOnMenuItemClickListener(item -> {
            onItem.invoke(item);
            return true;
        });
        popup.show();
    }
}
