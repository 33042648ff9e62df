/*
 * Holds the eleven collaborators an ad component gets from its builder and provides lifecycle
 * steps for subclasses. release notifies the event handler first and then unregisters from the
 * scheduler. onDestroy flushes the event sink, and reportTimeline reads the shared state holder's
 * timeline list and sends it to telemetry.
 */
package unnamed;

public abstract class AbstractAdComponent implements AdComponent {
    public final AdLoaderHelper loader;
    public final AdStateHolder adConfig;
    public final AdTimingHelper timing;
    public final AdEventHandler handler;
    public final AdClock clock;
    public final AdStorage storage;
    public final AdNetwork network;
    public final AdScheduler scheduler;
    public final AdEventSink eventSink;
    public final AdValidator validator;
    public final AdTelemetry telemetry;

    /**
     * Each builder field is cast to its declared type, so a builder holding an object of another
     * type throws ClassCastException here.
     */
    public AbstractAdComponent(AdComponentBuilder cb) {
        this.loader = (AdLoaderHelper) cb.loader;
        this.adConfig = (AdStateHolder) cb.adConfig;
        this.timing = (AdTimingHelper) cb.timing;
        this.handler = (AdEventHandler) cb.handler;
        this.clock = (AdClock) cb.clock;
        this.storage = (AdStorage) cb.storage;
        this.network = (AdNetwork) cb.network;
        this.scheduler = (AdScheduler) cb.scheduler;
        this.eventSink = (AdEventSink) cb.eventSink;
        this.validator = (AdValidator) cb.validator;
        this.telemetry = (AdTelemetry) cb.telemetry;
    }

    public void release() {
        this.handler.onRelease();
        this.scheduler.unregister(this);
    }

    /**
     * Records at most one telemetry entry per event, using code 1, the event timestamp and the
     * current wall-clock time. An event with types {2, 1, 1} is recorded once because of the
     * break. Nothing is sent if the list is null or empty, telemetry is null or the flag is off. A
     * flag missing from the registry unboxes null and throws.
     */
    public final void reportTimeline() {
        AdTelemetry adTelemetry;
        TimelineEventList list = this.adConfig.timelineEvents;
        if (list != null) {
            if (!list.isEmpty() && (adTelemetry = this.telemetry) != null) {
                ConfigFlag flag = AdFlags.timelineReporting;
                if (((Boolean) FlagRegistry.instance.flags.get(flag)).booleanValue() && !list.isEmpty()) {
                    TimelineEventIterator iterator = list.listIterator(0);
                    while (iterator.hasNext()) {
                        TimelineEvent event = (TimelineEvent) iterator.next();
                        int[] iArr = event.types;
                        for (int i : iArr) {
                            if (i == 1) {
                                long j = event.timestamp;
                                long currentTimeMillis = System.currentTimeMillis();
                                adTelemetry.record(1, j, currentTimeMillis);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        this.eventSink.flush();
    }
}
