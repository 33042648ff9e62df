package unnamed;

import com.google.android.gms.cast.Cast;

/** Follows the Google Cast session: its volume and the media client it hands out (kind 0, the only kind). */
public final class SessionListener extends Cast.Listener {
    public final GoogleCastPlayer player;
    public final byte kind;

    public SessionListener(GoogleCastPlayer player, byte kind) {
        this.player = player;
        this.kind = kind;
    }

    @Override
    public void onVolumeChanged() {
        player.updateVolumeState();
    }

    @Override
    public void onApplicationStatusChanged() {
        player.updateRemoteMediaClient();
    }
}
