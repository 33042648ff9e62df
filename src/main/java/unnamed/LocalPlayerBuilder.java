/*
 * Collects optional player settings and applies only those that were given; ExoPlayer.Builder
 * keeps its defaults for the rest when create() builds the player.
 */
package unnamed;

import android.content.Context;

import androidx.media3.common.AudioAttributes;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.source.MediaSource;

/**
 * The settings of the screen's local player, as PlayerActivity.playLocal fills them in; create()
 * makes the ExoPlayer with media3's ExoPlayer.Builder.
 */
public final class LocalPlayerBuilder {
    public final Context context;
    public boolean built;
    public BuilderConfigurer renderersFactory;
    public BuilderConfigurer mediaSourceFactory;
    public long seekBackMs;
    public long seekForwardMs;
    public AudioAttributes audioAttributes;
    public boolean handleAudioFocus;
    public boolean handleNoisy;

    public LocalPlayerBuilder(Context context) {
        this.context = context;
    }

    public final ExoPlayer create() {
        // A new builder is made on each call because an ExoPlayer.Builder can build only once.
        ExoPlayer.Builder builder = new ExoPlayer.Builder(context);
        if (renderersFactory != null) {
            // The factory is fetched only at build time and must be a media3 RenderersFactory, or
            // the cast throws.
            builder.setRenderersFactory((RenderersFactory) renderersFactory.get());
        }
        if (mediaSourceFactory != null) {
            builder.setMediaSourceFactory((MediaSource.Factory) mediaSourceFactory.get());
        }
        // A zero or negative increment leaves the builder's default seek step in place.
        if (seekBackMs > 0L) {
            builder.setSeekBackIncrementMs(seekBackMs);
        }
        if (seekForwardMs > 0L) {
            builder.setSeekForwardIncrementMs(seekForwardMs);
        }
        if (audioAttributes != null) {
            // handleAudioFocus is applied only together with attributes; without attributes it is
            // ignored.
            builder.setAudioAttributes(audioAttributes, handleAudioFocus);
        }
        builder.setHandleAudioBecomingNoisy(handleNoisy);
        return builder.build();
    }
}
