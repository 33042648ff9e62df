package unnamed;

/** A timeline made of the timelines of several sources (DispatchTask 25). */
public abstract class ConcatTimeline extends MediaTimeline {
    public MediaTimeline[] timelines;
}
