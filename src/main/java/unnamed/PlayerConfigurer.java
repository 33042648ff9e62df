/*
 * Builds the local player's renderers from settings kept in public fields. Each createRenderers
 * call first copies the fields into the factory and only then lets DefaultRenderersFactory build
 * the renderers. So a field change takes effect on the next build, and renderers built before the
 * change keep the old settings.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.metadata.MetadataOutput;
import androidx.media3.exoplayer.text.TextOutput;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

/**
 * media3's DefaultRenderersFactory with the local player's settings as fields: decoder fallback,
 * extension renderers (preferred when present) and the decoder selector.
 */
public final class PlayerConfigurer extends DefaultRenderersFactory {
    public boolean enableDecoderFallback;
    public boolean enableExtensions;
    public MediaCodecSelector codecAdapter;

    public PlayerConfigurer(Context context) {
        super(context);
    }

    @Override
    public Renderer[] createRenderers(Handler eventHandler, VideoRendererEventListener videoRendererEventListener,
            AudioRendererEventListener audioRendererEventListener, TextOutput textRendererOutput,
            MetadataOutput metadataRendererOutput) {
        setEnableDecoderFallback(enableDecoderFallback);
        // PREFER places extension renderers ahead of the platform renderers of the same type; OFF
        // leaves extension renderers out.
        setExtensionRendererMode(enableExtensions ? EXTENSION_RENDERER_MODE_PREFER : EXTENSION_RENDERER_MODE_OFF);
        // With no selector set, the factory keeps whatever selector it already had.
        if (codecAdapter != null) {
            setMediaCodecSelector(codecAdapter);
        }
        return super.createRenderers(eventHandler, videoRendererEventListener, audioRendererEventListener,
                textRendererOutput, metadataRendererOutput);
    }
}
