package unnamed;

import android.media.MediaCodec;

/** Holds the MediaCodec.CryptoInfo of an EncryptionInfo. */
public final class CryptoInfoHolder {
    public final MediaCodec.CryptoInfo info;

    public CryptoInfoHolder(MediaCodec.CryptoInfo info) {
        this.info = info;
    }
}
