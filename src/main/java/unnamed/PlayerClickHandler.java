package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.landafen.ui.screens.PlayerActivity;

/** Player button clicks by kind; 0 (update required): opens the app's store page. */
public final class PlayerClickHandler implements View.OnClickListener {
    public final PlayerActivity activity;
    public final byte kind;

    public PlayerClickHandler(PlayerActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        openStorePage(activity);
    }

    /** The store app's page for this app, else the store's web page. */
    public static void openStorePage(android.app.Activity activity) {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
