/*
 * List adapter for saved videos. onCreateViewHolder inflates the item layout, looks up the delete
 * button, title and URL views, and wraps them in a binding and view holder that receives both
 * handlers. onBindViewHolder fills the title and URL. It also attaches new row and delete click
 * listeners that capture the bound item, tagged 0 and 1.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.landafen.R;
import com.landafen.models.Video;

public final class VideoAdapter extends ItemListAdapter {

    public final EventHandler deleteHandler;
    public final EventHandler clickHandler;

    public VideoAdapter(EventHandler deleteHandler, EventHandler clickHandler) {
        // Tag 4 chooses how the diff callback compares list items when the list is updated.
        super(new ItemDiffCallback((byte) 4));

        this.deleteHandler = deleteHandler;
        this.clickHandler = clickHandler;
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder holder, int position) {
        VideoViewHolder vh = (VideoViewHolder) holder;
        Video item = (Video) getItem(position);

        ItemVideoBinding itemBinding = vh.binding;
        // A null item returns early and leaves the holder untouched, so text and listeners from an
        // earlier bind stay in place.
        if (item == null) return;

        ((TextView) itemBinding.titleText).setText(item.getTitle());
        ((TextView) itemBinding.urlText).setText(item.getUrl());

        ((MaterialCardView) itemBinding.root).setOnClickListener(new VideoClickListener(vh, item, (byte) 0));

        ((ImageView) itemBinding.deleteButton).setOnClickListener(new VideoClickListener(vh, item, (byte) 1));
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
        // The layout's root view must be a MaterialCardView, or this cast throws.
        MaterialCardView card = (MaterialCardView) view;
        // Id of the first child view that is checked and not found
        int missingId = R.id.delete_btn;
        ImageView deleteButton = (ImageView) CoroutineScopes.findChildViewById(view, R.id.delete_btn);
        if (deleteButton != null) {
            missingId = R.id.title;
            TextView titleText = (TextView) CoroutineScopes.findChildViewById(view, R.id.title);
            if (titleText != null) {
                missingId = R.id.url;
                TextView urlText = (TextView) CoroutineScopes.findChildViewById(view, R.id.url);
                if (urlText != null) {
                    ItemVideoBinding binding = new ItemVideoBinding(card, deleteButton, titleText, urlText);
                    return new VideoViewHolder(binding, deleteHandler, clickHandler);
                }
            }
        }
        // The error text uses the resource name of the missing id. The null return is reached only
        // if fail returns.
        Errors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }
}
