package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for a DLNA media renderer (a UPnP MediaRenderer:1 device on the network, which can't be
 * had here), on loopback. It answers SSDP M-SEARCH requests sent to its UDP port (as unicast: the
 * app sends its searches there when the system property landafen.dlna.search is
 * {@link #searchSetting()}), serves its device description with the AVTransport,
 * ConnectionManager and RenderingControl services, and answers their SOAP actions, keeping the
 * transport state (URI and metadata, state, position, volume, mute). On Play it fetches the media
 * URI the way a renderer would (through an HLS playlist down to its first segment).
 * <p>
 * It records what it received: {@link #searches} (each M-SEARCH request), {@link #requests}
 * (each HTTP request), {@link #actions} (each SOAP action with its arguments) and
 * {@link #fetches} (each media fetch with its HTTP status). A test may make the next calls of an
 * action fail with a UPnP error ({@link #failNext}, e.g. 701 "Transition not available"), change
 * the sink list GetProtocolInfo answers ({@link #sink}) or end the media ({@link #finish()}).
 * <p>
 * Start: {@code StubDlnaRenderer.start(0)} in a test (the SSDP port; 0 takes a free one), or
 * {@code java backend.StubDlnaRenderer [ssdpPort]}.
 */
public final class StubDlnaRenderer {
    public static final String DEVICE_TYPE = "urn:schemas-upnp-org:device:MediaRenderer:1";
    public static final String AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1";
    public static final String CONNECTION_MANAGER = "urn:schemas-upnp-org:service:ConnectionManager:1";
    public static final String RENDERING_CONTROL = "urn:schemas-upnp-org:service:RenderingControl:1";

    /** One SOAP action received: its service type, name and arguments (unescaped). */
    public static final class Action {
        public final String service;
        public final String name;
        public final Map<String, String> args;

        Action(String service, String name, Map<String, String> args) {
            this.service = service;
            this.name = name;
            this.args = args;
        }

        public String arg(String key) {
            return args.get(key);
        }

        @Override
        public String toString() {
            return name + " " + args;
        }
    }

    private static final Pattern ELEMENT = Pattern.compile("<([A-Za-z_][\\w.-]*)\\s*(?:/>|>(.*?)</\\1\\s*>)", Pattern.DOTALL);
    private static final Pattern DIDL_DURATION = Pattern.compile("duration=\"([0-9:.]+)\"");

    private final DatagramSocket ssdp;
    private final HttpServer http;
    private final ExecutorService workers = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "StubDlnaRenderer");
        thread.setDaemon(true);
        return thread;
    });
    private final Thread ssdpThread;

    /** The name in the description; set it before the app reads the description. */
    public volatile String friendlyName = "Stub Renderer";
    public final String udn = "uuid:" + UUID.randomUUID();
    /** What GetProtocolInfo gives as Sink (the app keeps a renderer whose sinks take video or HLS). */
    public volatile String sink = "http-get:*:video/mp4:*,http-get:*:video/mp2t:*,http-get:*:application/vnd.apple.mpegurl:*,http-get:*:text/srt:*";
    /** Whether M-SEARCH requests are answered. */
    public volatile boolean answerSearches = true;
    /** Whether Play fetches the media URI. */
    public volatile boolean fetchMedia = true;

    /** Each M-SEARCH request received, whole. */
    public final List<String> searches = new CopyOnWriteArrayList<>();
    /** Each HTTP request, as "METHOD path". */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** Each SOAP action, in the order received (the failed ones too). */
    public final List<Action> actions = new CopyOnWriteArrayList<>();
    /** Each media fetch, as "status url" ("error url: message" when it could not connect). */
    public final List<String> fetches = new CopyOnWriteArrayList<>();

    // Transport state, guarded by this.
    private String uri;
    private String metadata;
    private String state = "NO_MEDIA_PRESENT";
    private long positionMs;
    private long positionAtMs;
    private long durationMs;
    private int volume = 50;
    private boolean muted;
    private final Map<String, Deque<Integer>> failures = new HashMap<>();

    public StubDlnaRenderer(int ssdpPort) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(workers);
        http.start();
        ssdp = new DatagramSocket(new InetSocketAddress(loopback, ssdpPort));
        ssdpThread = new Thread(this::answerSearches, "StubDlnaRenderer-ssdp");
        ssdpThread.setDaemon(true);
        ssdpThread.start();
    }

    public static StubDlnaRenderer start(int ssdpPort) throws IOException {
        return new StubDlnaRenderer(ssdpPort);
    }

    public static void main(String[] args) throws IOException {
        StubDlnaRenderer renderer = start(args.length > 0 ? Integer.parseInt(args[0]) : 1900);
        System.out.println("SSDP on 127.0.0.1:" + renderer.ssdpPort() + ", description " + renderer.location()
                + "; run the app with -Dlandafen.dlna.search=" + renderer.searchSetting());
    }

    public int ssdpPort() {
        return ssdp.getLocalPort();
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    /** The description URL the search answers give. */
    public String location() {
        return "http://127.0.0.1:" + httpPort() + "/description.xml";
    }

    /** The value for the system property landafen.dlna.search that sends the app's searches here. */
    public String searchSetting() {
        return "127.0.0.1:" + ssdpPort();
    }

    public void stop() {
        ssdp.close();
        http.stop(0);
        workers.shutdownNow();
    }

    /** The next times calls of action answer the UPnP error code (HTTP 500 with a SOAP fault). */
    public synchronized void failNext(String action, int errorCode, int times) {
        Deque<Integer> codes = failures.computeIfAbsent(action, k -> new ArrayDeque<>());
        for (int i = 0; i < times; i++) {
            codes.add(errorCode);
        }
    }

    /** The SOAP actions received, by name only. */
    public List<String> actionNames() {
        List<String> names = new ArrayList<>();
        for (Action action : actions) {
            names.add(action.name);
        }
        return names;
    }

    /** The last action received of that name, or null. */
    public Action lastAction(String name) {
        Action last = null;
        for (Action action : actions) {
            if (action.name.equals(name)) {
                last = action;
            }
        }
        return last;
    }

    public synchronized String state() {
        return state;
    }

    public synchronized String uri() {
        return uri;
    }

    public synchronized String metadata() {
        return metadata;
    }

    public synchronized long position() {
        long position = positionMs;
        if (state.equals("PLAYING")) {
            position += System.currentTimeMillis() - positionAtMs;
        }
        return durationMs > 0 ? Math.min(position, durationMs) : position;
    }

    public synchronized long duration() {
        return durationMs;
    }

    public synchronized int volume() {
        return volume;
    }

    public synchronized boolean muted() {
        return muted;
    }

    /** The media played to its end: the renderer stops at the end, as real ones do. */
    public synchronized void finish() {
        positionMs = durationMs;
        positionAtMs = System.currentTimeMillis();
        state = "STOPPED";
    }

    /** Changes the renderer's volume as its own remote would. */
    public synchronized void setDeviceVolume(int volume, boolean muted) {
        this.volume = volume;
        this.muted = muted;
    }

    // SSDP

    private void answerSearches() {
        byte[] buffer = new byte[8192];
        while (!ssdp.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                ssdp.receive(packet);
            } catch (SocketException e) {
                return;
            } catch (IOException e) {
                continue;
            }
            String request = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
            searches.add(request);
            String st = searchTarget(request);
            if (st == null || !answerSearches) {
                continue;
            }
            List<String[]> answers = new ArrayList<>();
            if (st.equals("ssdp:all")) {
                answers.add(new String[]{"upnp:rootdevice", udn + "::upnp:rootdevice"});
                answers.add(new String[]{udn, udn});
                answers.add(new String[]{DEVICE_TYPE, udn + "::" + DEVICE_TYPE});
                for (String service : new String[]{AV_TRANSPORT, CONNECTION_MANAGER, RENDERING_CONTROL}) {
                    answers.add(new String[]{service, udn + "::" + service});
                }
            } else if (st.equals("upnp:rootdevice")) {
                answers.add(new String[]{st, udn + "::" + st});
            } else if (st.equals(udn)) {
                answers.add(new String[]{st, udn});
            } else if (st.equals(DEVICE_TYPE) || st.equals(AV_TRANSPORT) || st.equals(CONNECTION_MANAGER) || st.equals(RENDERING_CONTROL)) {
                answers.add(new String[]{st, udn + "::" + st});
            }
            for (String[] answer : answers) {
                String response = "HTTP/1.1 200 OK\r\n"
                        + "CACHE-CONTROL: max-age=1800\r\n"
                        + "EXT:\r\n"
                        + "LOCATION: " + location() + "\r\n"
                        + "SERVER: Linux/5.0 UPnP/1.0 StubRenderer/1.0\r\n"
                        + "ST: " + answer[0] + "\r\n"
                        + "USN: " + answer[1] + "\r\n"
                        + "\r\n";
                byte[] bytes = response.getBytes(StandardCharsets.UTF_8);
                try {
                    ssdp.send(new DatagramPacket(bytes, bytes.length, packet.getSocketAddress()));
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * The ST of a well-formed search: the request line "M-SEARCH * HTTP/1.1", a HOST header,
     * MAN: "ssdp:discover" (quoted) and an ST header; null for anything else.
     */
    static String searchTarget(String request) {
        String[] lines = request.split("\r\n");
        if (lines.length == 0 || !lines[0].equals("M-SEARCH * HTTP/1.1")) {
            return null;
        }
        Map<String, String> headers = new HashMap<>();
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon > 0) {
                headers.put(lines[i].substring(0, colon).trim().toUpperCase(Locale.ROOT), lines[i].substring(colon + 1).trim());
            }
        }
        if (!headers.containsKey("HOST") || !"\"ssdp:discover\"".equals(headers.get("MAN"))) {
            return null;
        }
        String st = headers.get("ST");
        return st == null || st.isEmpty() ? null : st;
    }

    // HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            requests.add(exchange.getRequestMethod() + " " + path);
            if (path.equals("/description.xml") && exchange.getRequestMethod().equals("GET")) {
                send(exchange, 200, description());
                return;
            }
            String service = path.equals("/AVTransport/control") ? AV_TRANSPORT
                    : path.equals("/ConnectionManager/control") ? CONNECTION_MANAGER
                    : path.equals("/RenderingControl/control") ? RENDERING_CONTROL : null;
            if (service == null || !exchange.getRequestMethod().equals("POST")) {
                send(exchange, 404, null);
                return;
            }
            control(exchange, service);
        } finally {
            exchange.close();
        }
    }

    private String description() {
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n");
        sb.append("<root xmlns=\"urn:schemas-upnp-org:device-1-0\">");
        sb.append("<specVersion><major>1</major><minor>0</minor></specVersion>");
        sb.append("<device>");
        sb.append("<deviceType>").append(DEVICE_TYPE).append("</deviceType>");
        sb.append("<friendlyName>").append(escape(friendlyName)).append("</friendlyName>");
        sb.append("<manufacturer>Stub</manufacturer>");
        sb.append("<modelName>Stub Renderer</modelName>");
        sb.append("<UDN>").append(udn).append("</UDN>");
        sb.append("<serviceList>");
        for (String[] service : new String[][]{{AV_TRANSPORT, "AVTransport"}, {CONNECTION_MANAGER, "ConnectionManager"}, {RENDERING_CONTROL, "RenderingControl"}}) {
            sb.append("<service>");
            sb.append("<serviceType>").append(service[0]).append("</serviceType>");
            sb.append("<serviceId>urn:upnp-org:serviceId:").append(service[1]).append("</serviceId>");
            sb.append("<SCPDURL>/").append(service[1]).append("/scpd.xml</SCPDURL>");
            sb.append("<controlURL>/").append(service[1]).append("/control</controlURL>");
            sb.append("<eventSubURL>/").append(service[1]).append("/event</eventSubURL>");
            sb.append("</service>");
        }
        sb.append("</serviceList>");
        sb.append("</device>");
        sb.append("</root>\n");
        return sb.toString();
    }

    private void control(HttpExchange exchange, String service) throws IOException {
        String soapAction = exchange.getRequestHeaders().getFirst("SOAPACTION");
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        String name = null;
        if (soapAction != null) {
            String value = soapAction.trim();
            if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            int hash = value.indexOf('#');
            if (hash > 0 && value.substring(0, hash).equals(service)) {
                name = value.substring(hash + 1);
            }
        }
        if (name == null) {
            fault(exchange, 401, "Invalid Action");
            return;
        }
        // The action element: <p:Name xmlns:p="service">arguments</p:Name> inside the SOAP body.
        Matcher matcher = Pattern.compile("<s:Body>\\s*<(\\w+):" + Pattern.quote(name) + "\\s+xmlns:\\1=\"" + Pattern.quote(service)
                + "\"\\s*(?:/>|>(.*?)</\\1:" + Pattern.quote(name) + ">)\\s*</s:Body>", Pattern.DOTALL).matcher(body);
        Map<String, String> args = new LinkedHashMap<>();
        boolean wellFormed = body.contains("<s:Envelope") && body.contains("xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"") && matcher.find();
        if (wellFormed && matcher.group(2) != null) {
            Matcher element = ELEMENT.matcher(matcher.group(2));
            while (element.find()) {
                args.put(element.group(1), element.group(2) == null ? "" : unescape(element.group(2)));
            }
        }
        actions.add(new Action(service, name, args));
        if (!wellFormed) {
            fault(exchange, 402, "Invalid Args");
            return;
        }
        Integer failure;
        synchronized (this) {
            Deque<Integer> codes = failures.get(name);
            failure = codes == null ? null : codes.poll();
        }
        if (failure != null) {
            fault(exchange, failure, failure == 701 ? "Transition not available" : "Action failed");
            return;
        }
        Object result = service.equals(AV_TRANSPORT) ? avTransport(name, args)
                : service.equals(CONNECTION_MANAGER) ? connectionManager(name, args) : renderingControl(name, args);
        if (result instanceof Integer) {
            int code = (Integer) result;
            fault(exchange, code, code == 401 ? "Invalid Action" : code == 402 ? "Invalid Args" : code == 701 ? "Transition not available" : "Action failed");
            return;
        }
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        sb.append("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>");
        sb.append("<u:").append(name).append("Response xmlns:u=\"").append(service).append("\">");
        for (Map.Entry<?, ?> out : ((Map<?, ?>) result).entrySet()) {
            sb.append('<').append(out.getKey()).append('>').append(escape(String.valueOf(out.getValue()))).append("</").append(out.getKey()).append('>');
        }
        sb.append("</u:").append(name).append("Response></s:Body></s:Envelope>");
        send(exchange, 200, sb.toString());
    }

    /** An AVTransport action: its output arguments, or a UPnP error code. */
    private synchronized Object avTransport(String name, Map<String, String> args) {
        Map<String, String> out = new LinkedHashMap<>();
        if (!"0".equals(args.get("InstanceID"))) {
            return 718; // Invalid InstanceID
        }
        switch (name) {
            case "SetAVTransportURI": {
                String current = args.get("CurrentURI");
                if (current == null || current.isEmpty()) {
                    return 402;
                }
                uri = current;
                metadata = args.get("CurrentURIMetaData");
                state = "STOPPED";
                positionMs = 0;
                positionAtMs = System.currentTimeMillis();
                Long duration = null;
                if (metadata != null) {
                    Matcher matcher = DIDL_DURATION.matcher(metadata);
                    if (matcher.find()) {
                        duration = parseTime(matcher.group(1));
                    }
                }
                durationMs = duration != null ? duration : 0;
                return out;
            }
            case "Play": {
                if (uri == null) {
                    return 701;
                }
                if (!state.equals("PLAYING")) {
                    positionMs = position();
                    positionAtMs = System.currentTimeMillis();
                    boolean fromStop = state.equals("STOPPED");
                    state = "PLAYING";
                    if (fromStop && fetchMedia) {
                        String target = uri;
                        workers.execute(() -> {
                            long fetched = fetchMedia(target, fetches);
                            synchronized (StubDlnaRenderer.this) {
                                if (durationMs <= 0 && fetched > 0 && target.equals(uri)) {
                                    durationMs = fetched;
                                }
                            }
                        });
                    }
                }
                return out;
            }
            case "Pause": {
                if (state.equals("PLAYING")) {
                    positionMs = position();
                    positionAtMs = System.currentTimeMillis();
                    state = "PAUSED_PLAYBACK";
                } else if (!state.equals("PAUSED_PLAYBACK")) {
                    return 701;
                }
                return out;
            }
            case "Stop": {
                if (uri != null) {
                    state = "STOPPED";
                }
                positionMs = 0;
                positionAtMs = System.currentTimeMillis();
                return out;
            }
            case "Seek": {
                String unit = args.get("Unit");
                if (!"REL_TIME".equals(unit) && !"ABS_TIME".equals(unit)) {
                    return 710; // Seek mode not supported
                }
                Long target = parseTime(args.get("Target"));
                if (target == null) {
                    return 711; // Illegal seek target
                }
                if (uri == null) {
                    return 701;
                }
                positionMs = target;
                positionAtMs = System.currentTimeMillis();
                return out;
            }
            case "GetTransportInfo":
                out.put("CurrentTransportState", state);
                out.put("CurrentTransportStatus", "OK");
                out.put("CurrentSpeed", "1");
                return out;
            case "GetPositionInfo":
                out.put("Track", uri != null ? "1" : "0");
                out.put("TrackDuration", formatTime(durationMs));
                out.put("TrackMetaData", metadata != null ? metadata : "");
                out.put("TrackURI", uri != null ? uri : "");
                out.put("RelTime", formatTime(position()));
                out.put("AbsTime", formatTime(position()));
                out.put("RelCount", "2147483647");
                out.put("AbsCount", "2147483647");
                return out;
            case "GetMediaInfo":
                out.put("NrTracks", uri != null ? "1" : "0");
                out.put("MediaDuration", formatTime(durationMs));
                out.put("CurrentURI", uri != null ? uri : "");
                out.put("CurrentURIMetaData", metadata != null ? metadata : "");
                out.put("NextURI", "");
                out.put("NextURIMetaData", "");
                out.put("PlayMedium", "NETWORK");
                out.put("RecordMedium", "NOT_IMPLEMENTED");
                out.put("WriteStatus", "NOT_IMPLEMENTED");
                return out;
            default:
                return 401;
        }
    }

    private Object connectionManager(String name, Map<String, String> args) {
        Map<String, String> out = new LinkedHashMap<>();
        switch (name) {
            case "GetProtocolInfo":
                out.put("Source", "");
                out.put("Sink", sink);
                return out;
            case "GetCurrentConnectionIDs":
                out.put("ConnectionIDs", "0");
                return out;
            default:
                return 401;
        }
    }

    private synchronized Object renderingControl(String name, Map<String, String> args) {
        Map<String, String> out = new LinkedHashMap<>();
        if (!"0".equals(args.get("InstanceID"))) {
            return 702; // Invalid InstanceID
        }
        switch (name) {
            case "GetVolume":
                out.put("CurrentVolume", String.valueOf(volume));
                return out;
            case "SetVolume":
                try {
                    int desired = Integer.parseInt(String.valueOf(args.get("DesiredVolume")).trim());
                    if (desired < 0 || desired > 100) {
                        return 402;
                    }
                    volume = desired;
                } catch (NumberFormatException e) {
                    return 402;
                }
                return out;
            case "GetMute":
                out.put("CurrentMute", muted ? "1" : "0");
                return out;
            case "SetMute": {
                String desired = args.get("DesiredMute");
                if ("1".equals(desired) || "true".equalsIgnoreCase(desired)) {
                    muted = true;
                } else if ("0".equals(desired) || "false".equalsIgnoreCase(desired)) {
                    muted = false;
                } else {
                    return 402;
                }
                return out;
            }
            default:
                return 401;
        }
    }

    private static void fault(HttpExchange exchange, int code, String description) throws IOException {
        send(exchange, 500, "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>"
                + "<s:Fault><faultcode>s:Client</faultcode><faultstring>UPnPError</faultstring><detail>"
                + "<UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\"><errorCode>" + code + "</errorCode>"
                + "<errorDescription>" + escape(description) + "</errorDescription></UPnPError>"
                + "</detail></s:Fault></s:Body></s:Envelope>");
    }

    private static void send(HttpExchange exchange, int status, String xml) throws IOException {
        byte[] bytes = xml == null ? new byte[0] : xml.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=\"utf-8\"");
        exchange.getResponseHeaders().set("Server", "Linux/5.0 UPnP/1.0 StubRenderer/1.0");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    // Shared helpers (StubCast uses fetchMedia too)

    /**
     * Fetches url as a player would: an HLS playlist is read and its first entry (variant, then
     * segment) fetched in turn. Adds "status url" for each request to log. Returns the summed
     * #EXTINF durations of the media playlist reached (ms), or 0.
     */
    public static long fetchMedia(String url, List<String> log) {
        String current = url;
        long duration = 0;
        for (int depth = 0; depth < 3 && current != null; depth++) {
            String next = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(current).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(10000);
                int status = connection.getResponseCode();
                log.add(status + " " + current);
                if (status / 100 != 2) {
                    connection.disconnect();
                    break;
                }
                byte[] body = readAll(connection.getInputStream());
                connection.disconnect();
                String text = new String(body, 0, Math.min(body.length, 7), StandardCharsets.ISO_8859_1);
                if (!text.startsWith("#EXTM3U")) {
                    break;
                }
                long sum = 0;
                for (String line : new String(body, StandardCharsets.UTF_8).split("\r?\n")) {
                    line = line.trim();
                    if (line.startsWith("#EXTINF:")) {
                        String value = line.substring(8);
                        int comma = value.indexOf(',');
                        try {
                            sum += Math.round(Double.parseDouble(comma >= 0 ? value.substring(0, comma) : value) * 1000.0);
                        } catch (NumberFormatException ignored) {
                        }
                    } else if (!line.isEmpty() && !line.startsWith("#") && next == null) {
                        next = URI.create(current).resolve(line).toString();
                    }
                }
                if (sum > 0) {
                    duration = sum;
                }
            } catch (Exception e) {
                log.add("error " + current + ": " + e.getMessage());
                break;
            }
            current = next;
        }
        return duration;
    }

    /** A UPnP time "H+:MM:SS[.F+]" in ms; null when unreadable. */
    static Long parseTime(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.trim().split(":");
        if (parts.length != 3) {
            return null;
        }
        try {
            return Long.parseLong(parts[0]) * 3600000L + Long.parseLong(parts[1]) * 60000L + Math.round(Double.parseDouble(parts[2]) * 1000.0);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String formatTime(long ms) {
        long seconds = Math.max(0, ms) / 1000;
        return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
    }

    private static String unescape(String text) {
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        in.close();
        return out.toByteArray();
    }
}
