package unnamed;

/**
 * The cast manager's discovery callbacks: kind 0 hears whether Google Cast is there, kind 1 hears
 * each DLNA renderer found.
 */
public final class CastCallbackWrapper implements DlnaDiscovery.Listener {
    public final CastManager manager;
    public final byte kind;

    public CastCallbackWrapper(CastManager manager, byte kind) {
        this.manager = manager;
        this.kind = kind;
    }

    /** Google Cast is there (true) or not. */
    public final void onResult(Boolean available) {
        manager.onGoogleCastReady(available);
    }

    @Override
    public void onRendererFound(RendererDescription renderer) {
        manager.onRendererFound(renderer);
    }
}
