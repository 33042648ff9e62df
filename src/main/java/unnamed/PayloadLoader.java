/*
 * Turns a loaded response into an already completed future, chosen by mode. Mode 0 gives a JSON
 * reader over a StreamResponse, modes 1 and 2 wrap an InputStream in a StreamResponse, and any
 * other mode reads the whole body into the request.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import android.util.JsonReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;

public final class PayloadLoader implements AsyncLoader {
    public final byte mode;
    public final RequestInfo request;

    public PayloadLoader(RequestInfo request, byte mode) {
        this.mode = mode;
        this.request = request;
    }

    @Override
    public final ListenableFuture load(Object obj) throws IOException {
        byte mode = this.mode;
        RequestInfo request = this.request;
        switch (mode) {
            case 0:
                StreamResponse response = (StreamResponse) obj;
                JsonResponseReader reader = new JsonResponseReader(new JsonReader(new InputStreamReader(response.stream)), response.request);
                try {
                    // The request parameters are serialized to JSON text and stored on the reader.
                    // If conversion fails, the reader gets "{}" and the load still succeeds.
                    reader.requestJson = Services.instance.jsonConverter.toJson(request.params).toString();
                } catch (JSONException unused) {
                    reader.requestJson = "{}";
                }
                return qr.immediate(reader);
            // Modes 1 and 2 build the same StreamResponse around the stream and the request.
            case 1:
                return qr.immediate(new StreamResponse((InputStream) obj, request));
            case 2:
                return qr.immediate(new StreamResponse((InputStream) obj, request));
            default:
                // Reads the entire stream into memory, decodes it as UTF-8 and stores it on the
                // request, then completes with that same request object.
                request.responseBody = new String(StreamUtils.readFully((InputStream) obj), StandardCharsets.UTF_8);
                return qr.immediate(request);
        }
    }
}
