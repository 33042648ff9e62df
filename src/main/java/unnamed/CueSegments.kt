package unnamed

import androidx.media3.common.text.Cue
import androidx.media3.common.util.Consumer
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.Subtitle

/** media3's Subtitle: cue groups by event time (MediaUtils.forEachCueSegment). */
typealias SubtitleTimeline = Subtitle

fun Subtitle.eventTimeCount(): Int = getEventTimeCount()

fun Subtitle.eventTimeAt(index: Int): Long = getEventTime(index)

fun Subtitle.cuesAt(timeUs: Long): List<Cue> = getCues(timeUs)

typealias CueConsumer = Consumer<CuesWithTiming>

/** media3's CuesWithTiming for [cues] shown from [startTimeUs] for [durationUs]. */
fun TimedCues(startTimeUs: Long, durationUs: Long, cues: List<Cue>): CuesWithTiming =
    CuesWithTiming(cues, startTimeUs, durationUs)

object StateChecks {
    @JvmStatic
    fun failState(): Nothing = throw IllegalStateException()
}
