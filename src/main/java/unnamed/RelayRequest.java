package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

/** One HTTP request to the cast relay: method, target (path and query) and headers under lowercase names. */
public final class RelayRequest {
    public final String method;
    public final String target;
    public final HashMap headers;

    public RelayRequest(String method, String target, HashMap headers) {
        this.method = method;
        this.target = target;
        this.headers = headers;
    }

    /** The decoded query parameter name, or null. */
    public final String query(String name) throws UnsupportedEncodingException {
        return PlaylistStore.queryParameter(target, name);
    }
}
