/*
 * Reads and builds cache entries that hold an entry's key, validators, timing values and response
 * headers. read decodes one entry from a CountingStream in a fixed field order and rejects input
 * that lacks the expected marker or has a negative header count. The second constructor copies a
 * CacheEntry2 and takes its header list as is or builds one from its header map.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CacheEntry {
    public final String key;
    public final String etag;
    public final long serverDate;
    public final long lastModified;
    
    public final long ttl;
    public final long softTtl;
    public final List responseHeaders;
    /**
     * timestamp is the only mutable field; every other field is fixed at construction.
     */
    public long timestamp;
    
    public static CacheEntry read(final CountingStream stream) throws IOException {
        // The stream must start with this fixed int, or an IOException is thrown before any
        // further bytes are read.
        if (CacheStreams.readInt(stream) != 538247942) {
            throw new IOException();
        }
        final String key = CacheStreams.readString(stream);
        final String etag = CacheStreams.readString(stream);
        final long serverDate = CacheStreams.readLong(stream);
        final long lastModified = CacheStreams.readLong(stream);
        final long ttl = CacheStreams.readLong(stream);
        final long softTtl = CacheStreams.readLong(stream);
        final int count = CacheStreams.readInt(stream);
        // A negative count goes to DataFailures.fail with the message "readHeaderList
        // size=<count>", and null is returned only if that call returns.
        if (count >= 0) {
            // A zero count shares Collections.EMPTY_LIST, which is safe here because the loop adds
            // nothing when count is 0.
            final List headers = count == 0 ? Collections.EMPTY_LIST : new ArrayList();
            for (int i = 0; i < count; i++) {
                // Header names and values are interned, so repeated header strings across entries
                // share one instance.
                final String name = CacheStreams.readString(stream).intern();
                final String value = CacheStreams.readString(stream).intern();
                headers.add(new HttpHeader(name, value));
            }
            return new CacheEntry(key, etag, serverDate, lastModified, ttl, softTtl, headers);
        }
        final int length = String.valueOf(count).length();
        // The capacity is the digit count plus 20, the exact length of the "readHeaderList size="
        // prefix; for count -5 that gives 2 + 20 = 22.
        DataFailures.fail(StringConcat.concatInto(count, "readHeaderList size=", new StringBuilder(length + 20)));
        return null;
    }


    public CacheEntry(final String key, final String etag, final long serverDate, final long lastModified, final long ttl, final long softTtl, final List responseHeaders) {
        this.key = key;
        // An empty etag is stored as null.
        this.etag = (true == "".equals(etag)) ? null : etag;
        this.serverDate = serverDate;
        this.lastModified = lastModified;
        this.ttl = ttl;
        this.softTtl = softTtl;
        this.responseHeaders = responseHeaders;
    }

    public CacheEntry(final String key, final CacheEntry2 source) {
        this(key, source.etag, source.serverDate, source.lastModified, source.ttl, source.softTtl, responseHeadersOf(source));
    }

    private static List responseHeadersOf(final CacheEntry2 source) {
        // A non-null allResponseHeaders list is reused directly; otherwise one HttpHeader is made
        // for each entry of the responseHeaders map.
        List responseHeaders = source.allResponseHeaders;
        if (responseHeaders == null) {
            final Map headers = source.responseHeaders;
            responseHeaders = new ArrayList(headers.size());
            for (final Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                responseHeaders.add(new HttpHeader((String) entry.getKey(), (String) entry.getValue()));
            }
        }
        return responseHeaders;
    }
}
