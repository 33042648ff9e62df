package unnamed;

import androidx.media3.extractor.TrackOutput;

/** A media3 TrackOutput that a SampleWriter writes sample metadata to. */
public interface SampleSink extends TrackOutput {
}
