/*
 * Sends a request with an optional body and headers and turns the reply into a String.
 * parseNetworkResponse decodes the bytes with the Content-Type charset and attaches cache headers.
 * deliverResponse then optionally publishes the body to the event dispatcher before passing the
 * text to the listener.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

public final class TextRequest extends NetworkRequest2 {
    public final byte[] body;
    public final Map headers;
    public final EventDispatcher eventBus;
    public final Object lock = new Object();
    public final ResponseListener callback;

    public TextRequest(NetworkStack stack, int method, String url, ResponseListener callback, ErrorForwarder errorListener, byte[] body, Map headers, EventDispatcher eventBus) {
        super(method, url, errorListener);
        this.body = body;
        this.headers = headers;
        this.eventBus = eventBus;
        this.callback = callback;
    }

    @Override
    public final Map getHeaders() {
        // Never returns null: missing headers become an empty map.
        return this.headers == null ? Collections.EMPTY_MAP : this.headers;
    }

    @Override
    public final byte[] getBody() {
        return this.body == null ? null : this.body;
    }

    @Override
    public final Response parseNetworkResponse(NetworkResponse response) {
        byte[] data = response.data;
        String text;
        try {
            Map responseHeaders = response.headers;
            // Used when no charset parameter is found.
            String charset = "ISO-8859-1";
            if (responseHeaders != null) {
                String contentType = (String) responseHeaders.get("Content-Type");
                if (contentType != null) {
                    String[] params = contentType.split(";", 0);
                    // the first part is the media type itself
                    for (int i = 1; i < params.length; i++) {
                        String[] split = params[i].trim().split("=", 0);
                        // "text/html; charset=UTF-8" yields UTF-8. The name test is
                        // case-sensitive, so "Charset=UTF-8" is skipped.
                        if (split.length == 2 && split[0].equals("charset")) {
                            charset = split[1];
                            break;
                        }
                    }
                }
            }

            text = new String(data, charset);
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset name falls back to the platform default charset.
            text = new String(data);
        }

        return new Response(text, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public final void deliverResponse(Object result) {
        String text = (String) result;
        EventDispatcher eventBus = this.eventBus;
        // getBytes re-encodes with the default charset, so the published bytes can differ from the
        // bytes received.
        if (EventDispatcher.isEnabled() && text != null) {
            byte[] bytes = text.getBytes();
            eventBus.dispatch("onNetworkResponseBody", new EventPayload(bytes, (byte) 17));
        }

        StringCallback listener;
        // The listener is read under the lock but called outside it, so a slow listener does not
        // hold the lock.
        synchronized (this.lock) {
            listener = this.callback;
        }

        listener.onResponse(text);
    }
}
