/*
 * Holds per-sample state for a media3 TrackOutput and commits one sample's metadata to it. Both
 * write methods behave identically. They report metadata only when a timestamp is set and bytes
 * have been written since lastWrittenPosition.
 */
package unnamed;

import androidx.media3.common.C;
import androidx.media3.extractor.TrackOutput;

public final class SampleWriter {
    /**
     * Typed as Object and cast to TrackOutput at each write.
     */
    public final Object target; // A TrackOutput
    public long position;
    public boolean hasPendingSample;
    public boolean isFirstSample;
    public boolean isDiscontinuity;
    public long timeUs;
    public long durationUs;
    public int sampleFlags;
    public long lastWrittenPosition;
    public boolean isKeyFrame;
    public boolean isEndOfStream;
    public boolean isClosed;
    public boolean hasEncryption;

    public SampleWriter(Object target) {
        this.target = target;
    }

    public void writeSampleToTrack(int sampleSize) {
        if (timeUs != C.TIME_UNSET) {
            // The reported size is the byte span position minus lastWrittenPosition, so 5000 −
            // 3200 gives 1800. The flags are the key-frame flag when isKeyFrame is set, and
            // sampleSize is passed as the offset argument.
            if (position != lastWrittenPosition) {
                ((TrackOutput) target).sampleMetadata(timeUs, isKeyFrame ? C.BUFFER_FLAG_KEY_FRAME : 0, (int) (position - lastWrittenPosition), sampleSize, null);
            }
        }
    }

    public void writeSampleToOutput(int sampleSize) {
        if (timeUs != C.TIME_UNSET) {
            if (position != lastWrittenPosition) {
                ((TrackOutput) target).sampleMetadata(timeUs, isKeyFrame ? C.BUFFER_FLAG_KEY_FRAME : 0, (int) (position - lastWrittenPosition), sampleSize, null);
            }
        }
    }
}
