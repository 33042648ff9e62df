package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Base of the project's list rows. */
public abstract class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
