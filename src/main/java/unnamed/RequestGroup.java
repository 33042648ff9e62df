/*
 * Holds one set of pending items, chosen at construction by priority, and resolve() turns it into
 * a future. resolve reads controller.d and then state.j, each under its own object's lock, and
 * returns early when either is false. Only when both are true does it convert every pending item
 * with converter and combine the results into a pq6, which is given an oq6 holding an hg6 and
 * qq6.INSTANCE before v() is called.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public final class RequestGroup {

    public final c95 converter;
    public final dk6 sink;

    public final sg6 state;
    public final jg6 controller;
    public final zk4 listener;
    public final String tag;

    public final Set pendingItems;

    public RequestGroup(c95 converter, jg6 controller, sg6 state, ve6 priority, String tag, zk4 listener,
                        xb7 firstItemSource, xb7 secondItemSource, xb7 thirdItemSource, dk6 sink) {
        this.converter = converter;
        this.controller = controller;
        this.tag = tag;
        this.state = state;
        this.listener = listener;
        this.sink = sink;

        // Only ordinals 0, 1 and 2 pick a source; any other value calls zt2.l() and then throw
        // null, which raises NullPointerException. Each source's d() result is cast to Set.
        switch (priority.ordinal()) {
            case 0: {
                Object items = firstItemSource.d();
                pendingItems = (Set) items;
                break;
            }
            case 1: {
                Object items = secondItemSource.d();
                pendingItems = (Set) items;
                break;
            }
            case 2: {
                Object items = thirdItemSource.d();
                pendingItems = (Set) items;
                break;
            }
            default:
                zt2.l();
                throw null;
        }
    }

    public final ListenableFuture resolve() {
        boolean isReportConfigBusinessEnabled;
        jg6 controller = this.controller;

        synchronized (controller) {
            isReportConfigBusinessEnabled = controller.d;
        }

        // When controller.d is false, the result is qr.C with the string "7", and the items are
        // never read.
        if (!isReportConfigBusinessEnabled) {
            return qr.C(Integer.toString(7));
        }
        sg6 state = this.state;

        boolean isCheckSessionValidBusinessFinished;
        synchronized (state) {
            isCheckSessionValidBusinessFinished = state.j;
        }

        // When state.j is false, the result is qr.K with an hg6 in mode 1 and converter, again
        // without reading the items.
        if (!isCheckSessionValidBusinessFinished) {
            return qr.K(new hg6(this, (byte) 1), converter);
        }

        Set requestDataSet = pendingItems;
        hg6 requestInfo = new hg6(this, (byte) 0);
        // Items are converted in the set's iteration order; an empty set gives gn6.n an empty
        // list.
        ArrayList requestDataList = new ArrayList(requestDataSet.size());
        Iterator iterator = requestDataSet.iterator();

        while (iterator.hasNext()) {
            requestDataList.add(converter.d((gh6) iterator.next()));
        }

        gn6 combined = gn6.n(requestDataList);
        qq6 directExecutor = qq6.INSTANCE;
        pq6 future = new pq6(combined, false, false);
        // N is assigned before v() is called.
        future.N = new oq6(future, requestInfo, directExecutor);
        future.v();
        return future;
    }
}
