/*
 * Holds encryption parameters for a sample alongside a platform CryptoInfo, and accumulates clear
 * byte counts directly into the array that CryptoInfo reads.
 */
package unnamed;

import android.media.MediaCodec;

public final class EncryptionInfo {
    public byte[] iv;
    public byte[] key;
    public int mode;
    public int[] clearBytes;
    public int[] encryptedBytes;
    public int subSampleCount;
    public int clearBlocks;
    public int encryptedBlocks;
    public final MediaCodec.CryptoInfo info = new MediaCodec.CryptoInfo();
    /**
     * The holder wraps the same CryptoInfo instance held in info.
     */
    public final CryptoInfoHolder infoHolder = new CryptoInfoHolder(info);

    /**
     * Zero is ignored; otherwise a one-element array is created on first use and installed as
     * numBytesOfClearData, so later additions show up there without reinstalling. Example: adding
     * 5 then 3 leaves the count at 8.
     */
    public final void addClearBytes(int i) {
        if (i == 0) {
            return;
        }
        int[] iArr = this.clearBytes;
        if (iArr == null) {
            iArr = new int[1];
            this.clearBytes = iArr;
            this.info.numBytesOfClearData = iArr;
        }
        iArr[0] = iArr[0] + i;
    }
}
