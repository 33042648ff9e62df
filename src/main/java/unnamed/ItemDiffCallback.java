/*
 * Tells DiffUtil two rows hold the same item when their ids match, and that a row is unchanged
 * when the items are equal by equals. The kind picks the model class that items are cast to.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import com.landafen.models.Episode;
import com.landafen.models.Video;

/** Item comparisons of the project's lists; kind 4 compares saved videos, kind 5 episodes. */
public final class ItemDiffCallback extends DiffUtil.ItemCallback {
    public final byte kind;

    public ItemDiffCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        switch (kind) {
            case 5:
                // Any kind other than 5 takes the default branch and casts to Video, so items of
                // another class throw ClassCastException.
                return ((Episode) oldItem).getId().equals(((Episode) newItem).getId());
            default:
                return ((Video) oldItem).getId().equals(((Video) newItem).getId());
        }
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        switch (kind) {
            default:
                // Content equality rests on the model's equals, so two copies with one id but a
                // differing field are rebound.
                return oldItem.equals(newItem);
        }
    }
}
