/*
 * Base media source that tracks its callers, its playback looper and the latest timeline, and fans
 * timeline updates out to every caller. Callers go through prepareSource first, then enable,
 * disable or releaseSource. Subclasses supply prepareSourceInternal, createPeriod and
 * getMediaItem, and are told through the on-hooks when the enabled set goes from empty to
 * non-empty or back. The first caller fixes the looper, and every later prepare must run on that
 * same looper.
 */
package unnamed;

import android.net.Uri;
import android.os.Looper;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;
import androidx.media3.common.util.Assertions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class MediaSourceBase {

    /**
     * Last timeline sent through refreshSourceInfo. It is null until then and after the final
     * release.
     */
    public jf3 timeline;
    public Looper playbackLooper;
    public PlayerIdHolder sessionManager;

    public final d61 drmEventDispatcher = new d61(new CopyOnWriteArrayList(), 0, null);

    /**
     * All prepared callers, in prepare order, which receive every timeline refresh.
     * enabledCallbacks is the subset currently enabled and drives the onEnabled and onDisabled
     * hooks.
     */
    public final ArrayList callbacks = new ArrayList<>(1);
    public final HashSet enabledCallbacks = new HashSet<>(1);
    public final MediaEventDispatcher mediaEventDispatcher = new MediaEventDispatcher(new CopyOnWriteArrayList<>(), 0, null);
    public xm eventDispatcher;

    public void onInit() {
    }

    public final void prepareSource(m22 mediaSource, PlayerIdHolder sessionManager, xm eventDispatcher) {
        Looper currentLooper = Looper.myLooper();

        Looper configuredLooper = this.playbackLooper;
        // Rejects a prepare from a thread whose looper differs from the one fixed by the first
        // caller.
        Assertions.checkArgument(configuredLooper == null || configuredLooper == currentLooper);

        this.sessionManager = sessionManager;
        this.eventDispatcher = eventDispatcher;
        jf3 currentTimeline = this.timeline;

        // The caller is registered before any branch, so it also receives future refreshes when no
        // timeline exists yet. In that case it stays registered but not enabled.
        callbacks.add(mediaSource);

        // A null looper means no caller is prepared yet. This caller fixes the looper, is enabled
        // without firing onEnabled, and starts the subclass's own preparation.
        if (playbackLooper == null) {
            playbackLooper = currentLooper;
            enabledCallbacks.add(mediaSource);
            prepareSourceInternal(eventDispatcher.p());

        } else {
            if (currentTimeline != null) {
                // A later caller joining after a timeline exists is enabled and given that
                // timeline at once, so it need not wait for the next refresh.
                enable(mediaSource);
                mediaSource.a(this, currentTimeline);
            }
        }
    }

    public abstract dx1 getMediaItem();

    public abstract qx1 createPeriod(MediaPeriodId mediaPeriodId, v6 allocator, long startPositionUs);

    public abstract void prepareSourceInternal(kg0 mediaTransferListener);

    public final void refreshSourceInfo(jf3 timeline) {
        this.timeline = timeline;
        // Every registered caller is notified in prepare order, whether enabled or not.
        ArrayList callbacks = this.callbacks;
        int size = callbacks.size();
        int i = 0;

        while (i < size) {
            m22 callback = (m22) callbacks.get(i);
            i++;
            callback.a(this, timeline);
        }
    }

    public void onDisabled() {
    }

    public void onReleaseInternal() {
    }

    public void onEnabled() {
    }

    public void onTimelineChanged(dx1 mediaItem) {
    }

    public boolean isSingleWindow() {
        return true;
    }

    public jf3 getInitialTimeline() {
        return null;
    }

    public void releasePeriod(qx1 mediaPeriod) {
        // Tears down one period. It removes it from period.z.C, then for each wrapper in R: if b0
        // is set, each queue in T gets j(), and any non-null h is handed e before h and g are
        // cleared.
        xb1 period = (xb1) mediaPeriod;
        period.z.C.remove(period);
        for (xc1 wrapper : period.R) {
            if (wrapper.b0) {
                wc1[] queues = wrapper.T;
                int length = queues.length;
                for (int i = 0; i < length; i++) {
                    ow2 queue = queues[i];
                    queue.j();
                    rq0 session = queue.h;
                    if (session != null) {
                        session.d(queue.e);
                        queue.h = null;
                        queue.g = null;
                    }
                }
            }
            rb1 chunkSource = wrapper.B;
            // Resolves the URI of the chunk source's selected entry and clears J on the matching
            // bundle in the tracker. The checkState throws IllegalStateException if the entry's
            // map lacks that URI.
            int selectedIndex = chunkSource.s.m();
            oh0 tracker = chunkSource.g;
            Uri uri = chunkSource.e[selectedIndex].b();
            nh0 entry = (nh0) tracker.B.get(uri);
            if (entry != null) {
                HashMap bundles = entry.b;
                Assertions.checkState(bundles.containsKey(uri));
                mh0 bundle = (mh0) bundles.get(uri);
                bundle.getClass();
                bundle.J = false;
            }
            chunkSource.o = null;
            wrapper.H.z(wrapper);
            // Drops every pending callback and message on P for this wrapper; the wrapper is then
            // flagged through f0 and Q is cleared.
            wrapper.P.removeCallbacksAndMessages(null);
            wrapper.f0 = true;
            wrapper.Q.clear();
        }
        period.O = null;
    }


    public final void disable(m22 mediaSourceCaller) {

        // Emptiness is sampled before removal so that onDisabled fires only on the non-empty to
        // empty step, not when disabling an unknown caller with nothing enabled.
        boolean enabledWasEmpty = enabledCallbacks.isEmpty();
        enabledCallbacks.remove(mediaSourceCaller);

        if (!enabledWasEmpty && enabledCallbacks.isEmpty()) {
            onDisabled();
        }
    }

    public final void enable(m22 mediaSourceCaller) {
        // Throws NullPointerException if no caller has prepared the source yet.
        playbackLooper.getClass();

        boolean enabledWasEmpty = enabledCallbacks.isEmpty();
        enabledCallbacks.add(mediaSourceCaller);

        // onEnabled fires only when the first caller is enabled. Re-enabling an already enabled
        // caller changes nothing.
        if (enabledWasEmpty) {
            onEnabled();
        }
    }

    public final void releaseSource(m22 callback) {
        callbacks.remove(callback);

        // Releasing the last caller resets the looper, timeline, session holder and enabled set,
        // so a later prepare starts afresh. Otherwise the caller is only disabled, which may fire
        // onDisabled.
        if (callbacks.isEmpty()) {
            playbackLooper = null;
            timeline = null;
            sessionManager = null;
            enabledCallbacks.clear();
            onReleaseInternal();

        } else {
            disable(callback);
        }
    }

    public final void removeDrmEventListener(DrmAndLoadEventListener eventListener) {
        CopyOnWriteArrayList<tq0> listeners = mediaEventDispatcher.c;

        // Holders are matched by reference on b, and every match is removed. Removing inside the
        // loop is allowed because a CopyOnWriteArrayList iterator walks a snapshot.
        for (tq0 listenerHolder : listeners) {
            if (listenerHolder.b == eventListener) {
                listeners.remove(listenerHolder);
            }
        }
    }

    public final void removeEventListener(r22 eventListener) {
        CopyOnWriteArrayList<q22> listeners = (CopyOnWriteArrayList<q22>) drmEventDispatcher.B;

        for (q22 listenerHolder : listeners) {
            if (listenerHolder.b == eventListener) {
                listeners.remove(listenerHolder);
            }
        }
    }


}
