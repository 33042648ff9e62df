/*
 * Counts completions per request title: each onCompleted call adds one to the Integer stored under
 * the request's title in counters.firstCache, starting at 1 for a title not yet seen.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class CountingCompletionListener implements CompletionListener {
    public final ConcurrentCaches counters;
    public final TrackedRequest request;

    public CountingCompletionListener(ConcurrentCaches counters, TrackedRequest request) {
        this.counters = counters;
        this.request = request;
    }

    @Override
    public final void onCompleted() {
        final TrackedRequest request = this.request;
        final ConcurrentCaches counters = this.counters;
        final String title = request.title;
        // The lock makes the read and the following write one step, so two completions at once
        // can't both read the same old count and lose an increment.
        synchronized (counters.lock) {
            final ConcurrentHashMap cache = counters.firstCache;
            final Integer previousCount = (Integer) cache.get(title);
            final Integer count = (previousCount == null) ? 1 : previousCount + 1;
            cache.put(title, count);
        }
    }
}
