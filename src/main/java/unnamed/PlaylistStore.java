/*
 * findWifiAddress picks the address a relay listens on, and probe reads the stream's playlist
 * before the cast load. Each relay is a PlaylistEntry in entries, which close and closeAll change
 * under this object's lock. For each connection, readRequest parses a request head and serve
 * answers it; serve's result says whether the connection may carry another request. buildUrl makes
 * relay URLs and serve accepts only those whose s matches sign of u. Because of this, rewritten
 * playlists lead the device from a master playlist to variants, segments, keys and maps through
 * the same entry.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The cast relay: for each cast load a small HTTP server on the Wi-Fi address (PlaylistEntry)
 * through which the cast device fetches the stream and its subtitles. The relay adds the headers
 * the stream needs, rewrites HLS playlists so that every URI in them goes through it too, and
 * serves only the URLs it made (each carries an HMAC of its target).
 */
public final class PlaylistStore {
    /**
     * Finds each URI attribute in a tag line, with group 1 holding the quoted value;
     * #EXT-X-KEY:METHOD=AES-128,URI="k.bin" gives k.bin.
     */
    private static final Pattern URI_ATTRIBUTE = Pattern.compile("URI=\"([^\"]*)\"");
    /**
     * Matches one byte range with either bound optional: bytes=100-, bytes=-200 and bytes=100-199
     * match, while a list such as bytes=0-1,5-9 does not, and serveFile then sends the whole file.
     */
    private static final Pattern BYTE_RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");

    /**
     * Used both for probe's playlist reads and for every upstream request serve relays.
     */
    public final OkHttpClient client;
    /**
     * Gives the random half of sessionKey.
     */
    public final SecureRandom random = new SecureRandom();
    /**
     * The live PlaylistEntry objects; close and closeAll change this list only while holding this
     * object's lock.
     */
    public final ArrayList entries = new ArrayList();
    public int counter;

    public PlaylistStore(OkHttpClient client) {
        this.client = client;
    }

    /** preferred when set (a setting points the relay at an address), else the first IPv4 address of a Wi-Fi or Ethernet interface. */
    public static InetAddress findWifiAddress(InetAddress preferred) {
        if (preferred != null) {
            return preferred;
        }
        try {
            // Skips interfaces that are down, are loopback, or have no wlan, eth or en name
            // prefix; the first IPv4 address of the first remaining interface wins.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                String name = networkInterface.getName();
                if (!networkInterface.isUp() || networkInterface.isLoopback()
                        || !(name.startsWith("wlan") || name.startsWith("eth") || name.startsWith("en"))) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address;
                    }
                }
            }
        } catch (Exception e) {
            // A failure while listing interfaces gives null, the same as finding no address.
            return null;
        }
        return null;
    }

    /** A key for the media a relay entry serves. */
    public final String sessionKey(CastMediaInfo media) {
        // Hex of the URL's hash, a dash, then hex of a random int; Integer.toHexString prints
        // negatives unsigned (-1 as ffffffff), so neither half has a minus sign.
        return Integer.toHexString(media.url.hashCode()) + "-" + Integer.toHexString(random.nextInt());
    }

    /** The relay URL through which entry serves target. */
    public static String buildUrl(PlaylistEntry entry, String kind, String target) {
        try {
            return entry.url + "/" + kind + "?u=" + URLEncoder.encode(target, "UTF-8") + "&s=" + sign(entry, target);
        } catch (java.io.UnsupportedEncodingException e) {
            // UTF-8 support is required of every Java platform, so this path is not taken in
            // practice.
            throw new IllegalStateException(e);
        }
    }

    private static String sign(PlaylistEntry entry, String target) {
        byte[] digest;
        // A Mac keeps state between calls and is not thread-safe, so an entry's connections take
        // turns on it; doFinal also resets it for the next target.
        synchronized (entry.mac) {
            digest = entry.mac.doFinal(target.getBytes(StandardCharsets.UTF_8));
        }
        StringBuilder sb = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            // b & 0xff maps a negative byte into 0..255, so -1 prints as ff and each byte always
            // gives two hex digits.
            sb.append(String.format(Locale.ROOT, "%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** Reads the stream's playlist to find what the cast load must say about it. */
    public final MediaTrackSettings probe(CastMediaInfo media) throws IOException {
        MediaTrackSettings settings = new MediaTrackSettings();
        // Local media, and any mime type without mpegurl (case ignored), are not read, so their
        // settings stay at the defaults.
        if (media.local || !media.mimeType.toLowerCase(Locale.ROOT).contains("mpegurl")) {
            return settings;
        }
        String url = media.url;
        String playlist = fetchText(url, media.headers);
        // A master playlist: the segments are in its first variant.
        if (playlist.contains("#EXT-X-STREAM-INF")) {
            for (String line : playlist.split("\n")) {
                line = line.trim();
                if (!line.isEmpty() && !line.startsWith("#")) {
                    url = URI.create(url).resolve(line).toString();
                    playlist = fetchText(url, media.headers);
                    break;
                }
            }
        }
        // EXT-X-MAP names an initialization section the segments depend on; whether the read
        // playlist has one sets the flag.
        settings.clearHlsSegmentFormat = playlist.contains("#EXT-X-MAP");
        return settings;
    }

    private String fetchText(String url, Map headers) throws IOException {
        Request.Builder builder = new Request.Builder().url(url);
        addHeaders(builder, headers);
        // try-with-resources closes the response, and with it the body, on every path, including
        // the thrown IOException.
        try (Response response = client.newCall(builder.build()).execute()) {
            ResponseBody body = response.body();
            // A non-2xx status or a missing body fails the probe with the status code and URL in
            // the message.
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            return body.string();
        }
    }

    private static void addHeaders(Request.Builder builder, Map headers) {
        for (Object entry : headers.entrySet()) {
            Map.Entry header = (Map.Entry) entry;
            // String.valueOf turns a null key or value into the text null; header replaces any
            // earlier value under the same name.
            builder.header(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
        }
    }

    /** Stops the relay entry id serves: its server socket, its connections and its workers. */
    public final synchronized void close(int id) {
        // Removes every entry with this id, not only the first, and closes each one after taking
        // it out of the list.
        Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            PlaylistEntry entry = (PlaylistEntry) iterator.next();
            if (entry.id == id) {
                iterator.remove();
                entry.close();
            }
        }
    }

    /** Stops every relay entry. */
    public final synchronized void closeAll() {
        for (Object entry : entries) {
            ((PlaylistEntry) entry).close();
        }
        // Cleared only after the loop, because removing during a for-each would throw
        // ConcurrentModificationException.
        entries.clear();
    }

    /** Reads one HTTP request head from a relay connection; null at the end of the stream. */
    public static RelayRequest readRequest(InputStream in) throws IOException {
        String requestLine = readLine(in);
        // Blank lines before the request line are skipped, such as a stray line end left between
        // two requests on one connection.
        while (requestLine != null && requestLine.isEmpty()) {
            requestLine = readLine(in);
        }
        if (requestLine == null) {
            return null;
        }
        String[] parts = requestLine.split(" ");
        // The line needs at least a method and a target; GET /?u=...&s=... HTTP/1.1 splits into
        // three parts, and the version is ignored.
        if (parts.length < 2) {
            throw new IOException("Bad request line");
        }
        HashMap headers = new HashMap();
        // Header lines run up to the first empty line or the end of the stream; no request body is
        // read.
        for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                // Names are lower-cased so serve finds range whatever case the device used; a line
                // with no colon past its first character is dropped, and a repeated name keeps its
                // last value.
                headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
            }
        }
        // The method is upper-cased, so a lower-case head is still treated as HEAD.
        return new RelayRequest(parts[0].toUpperCase(Locale.ROOT), parts[1], headers);
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        // Reads one byte at a time so nothing past the line is taken from the stream; CR bytes are
        // dropped wherever they appear, and LF ends the line.
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                break;
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        // null only when the stream ends before any byte; a last line without LF is still
        // returned.
        if (c == -1 && line.size() == 0) {
            return null;
        }
        // ISO-8859-1 maps each byte to one char, so no byte sequence can fail to decode.
        return line.toString("ISO-8859-1");
    }

    /**
     * Answers one relay request on out. Returns whether the connection can serve another request.
     */
    public final boolean serve(PlaylistEntry entry, RelayRequest request, OutputStream out) throws IOException {
        boolean head = request.method.equals("HEAD");
        // Methods other than GET and HEAD get 405; the Content-Length of 0 leaves the connection
        // usable for the next request.
        if (!head && !request.method.equals("GET")) {
            writeHead(out, 405, "Method Not Allowed", "text/plain", 0L, null);
            return true;
        }
        String target = request.query("u");
        String signature = request.query("s");
        // The s value must equal the MAC of the target, compared with MessageDigest.isEqual, whose
        // time does not depend on where the bytes first differ; a missing u or s gets 403 too.
        if (target == null || signature == null || !MessageDigest.isEqual(signature.getBytes(StandardCharsets.UTF_8), sign(entry, target).getBytes(StandardCharsets.UTF_8))) {
            writeHead(out, 403, "Forbidden", "text/plain", 0L, null);
            return true;
        }
        // file: targets come from local storage; a .m3u8 file is rewritten like a remote playlist,
        // its entries resolved against the file URI, and any other file goes to serveFile with
        // range support.
        if (target.startsWith("file:")) {
            File file = new File(URI.create(target));
            if (file.isFile() && file.getName().endsWith(".m3u8")) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (InputStream in = new FileInputStream(file)) {
                    copy(in, bytes);
                }
                byte[] playlist = rewritePlaylist(entry, target, new String(bytes.toByteArray(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                writeHead(out, 200, "OK", "application/vnd.apple.mpegurl", playlist.length, null);
                if (!head) {
                    out.write(playlist);
                }
                return true;
            }
            return serveFile(file, request, head, out);
        }
        Request.Builder builder = new Request.Builder().url(target);
        // The media's own headers go with every upstream request, and the device's Range header is
        // passed on, so a partial upstream reply reaches the device.
        addHeaders(builder, entry.media.headers);
        String range = (String) request.headers.get("range");
        if (range != null) {
            builder.header("Range", range);
        }
        try (Response response = client.newCall(builder.build()).execute()) {
            ResponseBody body = response.body();
            String contentType = response.header("Content-Type", "application/octet-stream");
            if (!response.isSuccessful() || body == null) {
                // An upstream failure or missing body becomes 502 for the device instead of the
                // upstream status.
                writeHead(out, 502, "Bad Gateway", "text/plain", 0L, null);
                return true;
            }
            // Playlists are rewritten whole, so an upstream Content-Range is not forwarded and the
            // length is that of the rewritten text.
            if (isPlaylist(target, contentType)) {
                byte[] playlist = rewritePlaylist(entry, target, body.string()).getBytes(StandardCharsets.UTF_8);
                writeHead(out, 200, "OK", "application/vnd.apple.mpegurl", playlist.length, null);
                if (!head) {
                    out.write(playlist);
                }
                return true;
            }
            // contentLength is -1 when upstream gives no length, and writeHead then leaves out
            // Content-Length and adds Connection: close.
            long length = body.contentLength();
            Map extra = new HashMap();
            String contentRange = response.header("Content-Range");
            if (contentRange != null) {
                extra.put("Content-Range", contentRange);
            }
            // The upstream status code is passed through, but the reason text is OK for every code
            // other than 206.
            writeHead(out, response.code(), response.code() == 206 ? "Partial Content" : "OK", contentType, length, extra);
            if (!head) {
                copy(body.byteStream(), out);
            }
            // Without a length the end of the body is the end of the connection.
            return length >= 0L;
        }
    }

    private static boolean serveFile(File file, RelayRequest request, boolean head, OutputStream out) throws IOException {
        if (!file.isFile()) {
            // A missing path, or a directory, gets 404 with an empty body.
            writeHead(out, 404, "Not Found", "text/plain", 0L, null);
            return true;
        }
        long length = file.length();
        long start = 0L;
        long end = length - 1L;
        Map extra = null;
        String range = (String) request.headers.get("range");
        Matcher matcher = range == null ? null : BYTE_RANGE.matcher(range.trim());
        // A header that does not match, or bytes=- with both bounds empty, is ignored, and the
        // whole file goes out with 200.
        if (matcher != null && matcher.matches() && !(matcher.group(1).isEmpty() && matcher.group(2).isEmpty())) {
            if (matcher.group(1).isEmpty()) {
                // A suffix range asks for the last N bytes: with length 1000, bytes=-200 gives
                // 800..999, and bytes=-5000 is clamped to 0..999.
                start = Math.max(0L, length - Long.parseLong(matcher.group(2)));
            } else {
                start = Long.parseLong(matcher.group(1));
                if (!matcher.group(2).isEmpty()) {
                    // An end past the file is clamped: with length 1000, bytes=100-5000 gives
                    // 100..999, and bytes=100- keeps end at 999.
                    end = Math.min(end, Long.parseLong(matcher.group(2)));
                }
            }
            extra = new HashMap();
            if (start >= length || start > end) {
                extra.put("Content-Range", "bytes */" + length);
                writeHead(out, 416, "Range Not Satisfiable", "text/plain", 0L, extra);
                return true;
            }
            extra.put("Content-Range", "bytes " + start + "-" + end + "/" + length);
        }
        // The length sent is end - start + 1; an empty file with no range has end -1, so the
        // length is 0.
        writeHead(out, extra == null ? 200 : 206, extra == null ? "OK" : "Partial Content", file.getName().endsWith(".m3u8") ? "application/vnd.apple.mpegurl" : "application/octet-stream", end - start + 1L, extra);
        if (!head) {
            try (FileInputStream in = new FileInputStream(file)) {
                // Seeks to start so only the asked bytes are read; the loop stops after end -
                // start + 1 bytes, or earlier if the file ends first.
                in.getChannel().position(start);
                long remaining = end - start + 1L;
                byte[] buffer = new byte[16384];
                int read;
                while (remaining > 0L && (read = in.read(buffer, 0, (int) Math.min(buffer.length, remaining))) != -1) {
                    out.write(buffer, 0, read);
                    remaining -= read;
                }
            }
        }
        return true;
    }

    private static boolean isPlaylist(String target, String contentType) {
        String type = contentType.toLowerCase(Locale.ROOT);
        // An HLS content type (any mpegurl, case ignored) or a path ending in .m3u8; getPath
        // leaves out the query, so a .m3u8 followed by ?token=... still counts.
        return type.contains("mpegurl") || URI.create(target).getPath().toLowerCase(Locale.ROOT).endsWith(".m3u8");
    }

    /** The playlist with each URI in it (segment, variant, key, map) made a relay URL. */
    public static String rewritePlaylist(PlaylistEntry entry, String playlistUrl, String playlist) {
        URI base = URI.create(playlistUrl);
        StringBuilder sb = new StringBuilder(playlist.length() * 2);
        // Both CRLF and LF line ends split lines; the output uses LF and ends every line, blank
        // ones included, with a newline.
        for (String line : playlist.split("\r?\n")) {
            String trimmed = line.trim();
            if (trimmed.isEmpty()) {
                sb.append('\n');
                continue;
            }
            // Tag lines keep their text, and only their URI attributes are replaced, each resolved
            // against the playlist URL.
            if (trimmed.startsWith("#")) {
                Matcher matcher = URI_ATTRIBUTE.matcher(trimmed);
                StringBuffer rewritten = new StringBuffer();
                while (matcher.find()) {
                    String url = buildUrl(entry, "", base.resolve(matcher.group(1)).toString());
                    // quoteReplacement makes any $ or backslash in the relay URL literal instead
                    // of a group reference.
                    matcher.appendReplacement(rewritten, Matcher.quoteReplacement("URI=\"" + url + "\""));
                }
                matcher.appendTail(rewritten);
                sb.append(rewritten).append('\n');
                continue;
            }
            sb.append(buildUrl(entry, "", base.resolve(trimmed).toString())).append('\n');
        }
        return sb.toString();
    }

    private static void writeHead(OutputStream out, int code, String reason, String contentType, long length, Map extra) throws IOException {
        StringBuilder head = new StringBuilder();
        head.append("HTTP/1.1 ").append(code).append(' ').append(reason).append("\r\n");
        head.append("Content-Type: ").append(contentType).append("\r\n");
        // Content-Length is written only when the length is known; otherwise Connection: close is
        // added further down.
        if (length >= 0L) {
            head.append("Content-Length: ").append(length).append("\r\n");
        }
        // Every response offers byte ranges and allows any origin.
        head.append("Accept-Ranges: bytes\r\n");
        head.append("Access-Control-Allow-Origin: *\r\n");
        if (extra != null) {
            for (Object item : extra.entrySet()) {
                Map.Entry header = (Map.Entry) item;
                head.append(header.getKey()).append(": ").append(header.getValue()).append("\r\n");
            }
        }
        if (length < 0L) {
            head.append("Connection: close\r\n");
        }
        head.append("\r\n");
        // The head is sent as ISO-8859-1, one byte per char.
        out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[16384];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /** The query parameter name of a relay path, decoded; null when absent. */
    static String queryParameter(String target, String name) throws java.io.UnsupportedEncodingException {
        int question = target.indexOf('?');
        // A target without ? has no query, so null.
        if (question < 0) {
            return null;
        }
        for (String pair : target.substring(question + 1).split("&")) {
            int equals = pair.indexOf('=');
            // A pair without = is a key with the value ""; the first matching pair wins.
            // /?u=a%2Fb&s=ff with name u gives a/b, and URLDecoder also turns + into a space.
            String key = equals < 0 ? pair : pair.substring(0, equals);
            if (key.equals(name)) {
                return equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), "UTF-8");
            }
        }
        return null;
    }

    /** Closes a relay connection's socket, ignoring errors. */
    static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
