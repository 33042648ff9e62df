package unnamed;

import android.content.Context;

import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The player's decoder list: media3's default decoders for a format, minus the decoders that
 * already failed on this screen (PlayerErrorListener adds them and rebuilds the player).
 */
public final class CacheProvider {
    public final Set<String> failedDecoders = new LinkedHashSet<>();
    /** Boolean: the own AV1 decoder is in use (the stored setting). */
    public final LazyValue values;

    public CacheProvider(Context context) {
        this.values = new LazyValue(() -> KeyUtil.container(context).getStorage().useOwnAv1Decoder());
    }

    public final List<MediaCodecInfo> findDecoders(String mimeType, boolean secure, boolean tunneling)
            throws MediaCodecUtil.DecoderQueryException {
        List<MediaCodecInfo> all = MediaCodecSelector.DEFAULT.getDecoderInfos(mimeType, secure, tunneling);
        ArrayList<MediaCodecInfo> usable = new ArrayList<>();
        for (MediaCodecInfo info : all) {
            if (!failedDecoders.contains(info.name)) {
                usable.add(info);
            }
        }
        return usable;
    }
}
