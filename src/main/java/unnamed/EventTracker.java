/*
 * Builds analytics events from a fixed set of base parameters copied out of the config when the
 * tracker is made. Each newEvent call returns a builder with its own concurrent copy of those
 * parameters, so adding or replacing entries on one event leaves the tracker's map and other
 * events untouched.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class EventTracker {

    public final EventConfig config;
    public final HashMap baseParams;
    public final TaskScheduler eventSink;

    public EventTracker(final EventConfig config, final TaskScheduler eventSink) {
        HashMap params;

        this.config = config;

        // Fails fast with a NullPointerException when config is null, before any parameters are
        // copied.
        config.getClass();

        params = new HashMap();
        params.putAll(config.params);
        this.baseParams = params;
        this.eventSink = eventSink;
    }

    public final EventBuilder newEvent() {
        EventBuilder eventBuilder;

        eventBuilder = new EventBuilder();

        eventBuilder.tracker = this;

        eventBuilder.params = new ConcurrentHashMap();
        eventBuilder.params.putAll(this.baseParams);

        return eventBuilder;
    }
    
    public final void logActionIfEnabled() {
    	// Returns early, building no event, when the tracking flag reads false.
    	if (!(Boolean) Sdk.components.settings.get(ExperimentFlags.EVENT_TRACKING)) {
    		return;
    	}
    	
    	EventBuilder eventBuilder = newEvent();
    	eventBuilder.put("action", "pecr");
    	eventBuilder.send();
    }
}
