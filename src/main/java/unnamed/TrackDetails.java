package unnamed;

/** The track a TimedSample belongs to. */
public class TrackDetails {
}
