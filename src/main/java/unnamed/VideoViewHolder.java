package unnamed;

/** Row of a saved video; the card plays it and the delete button removes it. */
public final class VideoViewHolder extends ItemViewHolder {
    public final ItemVideoBinding binding;
    public final EventHandler primaryAction;
    public final EventHandler secondaryAction;

    public VideoViewHolder(ItemVideoBinding binding, EventHandler deleteHandler, EventHandler clickHandler) {
        super(binding.root);
        this.binding = binding;
        this.primaryAction = clickHandler;
        this.secondaryAction = deleteHandler;
    }
}
