/*
 * Holds the title, subtitle and icon views of a settings row for the adapter, and routes taps on
 * the row to a ClickListenerAdapter bound to this holder.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landafen.R;

public final class TrackViewHolder extends ListViewHolder {
    public final SettingsAdapter adapter;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView iconView;

    public TrackViewHolder(SettingsAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // Only below API 26 is the row made focusable here; on newer levels the view's existing
        // focusable setting is left unchanged.
        if (Build.VERSION.SDK_INT < 26) {
            view.setFocusable(true);
        }
        this.titleView = (TextView) view.findViewById(R.id.exo_main_text);
        this.subtitleView = (TextView) view.findViewById(R.id.exo_sub_text);
        this.iconView = (ImageView) view.findViewById(R.id.exo_icon);
        view.setOnClickListener(new ClickListenerAdapter(this, (byte) 7));
    }
}
