package unnamed;

import okhttp3.Call;
import okhttp3.EventListener;

/** The event listener factory of an HttpClientConfig: every call gets EventListener.NONE. */
public final class EventFactory implements EventListener.Factory {
    public final byte kind;

    public EventFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public EventListener create(Call call) {
        return EventListener.NONE;
    }
}
