package unnamed;

import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import java.util.List;

/** The local player's MediaCodecSelector (kind 3): asks the screen's CacheProvider. */
public final class CacheProviderAdapter implements MediaCodecSelector {
    public final CacheProvider provider;
    public final byte kind;

    public CacheProviderAdapter(CacheProvider provider, byte kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public List<MediaCodecInfo> getDecoderInfos(String mimeType, boolean requiresSecureDecoder,
            boolean requiresTunnelingDecoder) throws MediaCodecUtil.DecoderQueryException {
        return provider.findDecoders(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
    }
}
