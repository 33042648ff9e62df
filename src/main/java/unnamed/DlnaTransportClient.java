/*
 * Sends UPnP SOAP control requests to a DLNA media renderer over OkHttp and reads values out of
 * the XML replies. invokeSoapAction builds the envelope from ordered name/value pairs and POSTs it
 * to a control URL. It returns the reply body, or throws DlnaRenderer.SoapException on a non-2xx
 * status. AVTransport actions (play, seek, stop, transport state) go to the renderer's
 * avTransportUrl. RenderingControl actions (mute, volume) go to renderingControlUrl and are
 * skipped when that URL is null. Play, seek and stop use a lazily built client, while the other
 * methods use the client passed in.
 */
package unnamed;

import com.landafen.cast.DlnaRenderer;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DlnaTransportClient {
    /**
     * Declares utf-8 explicitly, so invokeSoapAction takes its body charset from here instead of
     * appending one.
     */
    public static final MediaType xmlMediaType;
    public final RendererDescription service;
    public final OkHttpClient httpClient;
    /**
     * Holds a client created on the first getValue() by the TaskDispatcher initializer;
     * sendAvTransportAction reads it only when asked for the lazy client.
     */
    public final LazyValue lazyHttpClient;

    static {
        xmlMediaType = MediaType.get("text/xml; charset=\"utf-8\"");
    }

    public DlnaTransportClient(RendererDescription service, OkHttpClient httpClient) {
        // getClass() throws NullPointerException for a null client here, before any field is
        // assigned.
        httpClient.getClass();
        this.service = service;
        this.httpClient = httpClient;
        TaskDispatcher initializer = new TaskDispatcher(this, (byte) 4);
        this.lazyHttpClient = new LazyValue(initializer);
    }

    /**
     * Each Pair in list becomes one child element, written in list order as <name>value</name>,
     * and both parts must be Strings or the casts fail. Names go in unchanged, while values pass
     * through the replace chain first. Checked exceptions, such as the IOException from execute(),
     * escape through sneakyThrow without a throws clause.
     */
    public static String invokeSoapAction(String controlUrl, String serviceType, String action, List list, OkHttpClient httpClient) {
        try {
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(controlUrl);
            requestBuilder.header("SOAPACTION", "\"" + serviceType + "#" + action + "\"");
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><u:");
            sb.append(action);
            sb.append("");
            sb.append(serviceType);
            sb.append("\">");
            for (Pair pair : (List<Pair>) list) {
                String name = (String) pair.getFirst();
                String value = (String) pair.getSecond();
                sb.append('<');
                sb.append(name);
                sb.append('>');
                // A null value fails here with NullPointerException before anything is sent.
                value.getClass();
                value = value.replace("&", "").replace("<", "").replace(">", "").replace("\"", "&quot;").replace("'", "&apos;");
                sb.append(value);
                sb.append("</");
                sb.append(name);
                sb.append('>');
            }
            String xml = sb.append("").append(action).append("></s:Body></s:Envelope>").toString();
            Charset charset = StandardCharsets.UTF_8;
            Integer errorCode = null;
            MediaType contentType = xmlMediaType;
            // Because xmlMediaType declares utf-8, the else branch runs and the body is encoded in
            // that charset. A type with no charset would get "; charset=utf-8" appended, and
            // becomes null if that fails to parse, which leaves the body untyped.
            if (contentType != null) {
                Charset declared = contentType.charset(null);
                if (declared == null) {
                    String withCharset = contentType + "; charset=utf-8";
                    contentType = null;
                    try {
                        contentType = MediaType.get(withCharset);
                    } catch (IllegalArgumentException e) {
                    }
                } else {
                    charset = declared;
                }
            }
            byte[] bytes = xml.getBytes(charset);
            bytes.getClass();
            int length = bytes.length;
            DurationConverter.checkRange((long) length, 0, (long) length);
            requestBuilder.method("POST", RequestBody.create(bytes, contentType));
            Request request = requestBuilder.build();
            httpClient.getClass();
            // execute() is synchronous: the calling thread blocks until the reply arrives or the
            // call fails.
            Response response = httpClient.newCall(request).execute();
            String body;
            try {
                ResponseBody content = response.body();
                // The whole body is read into memory, and a missing body counts as an empty string
                // so the tag lookups below never receive null.
                body = content != null ? content.string() : null;
                String fallback = "";
                if (body == null) {
                    body = "";
                }
                // On a failed status, errorCode comes from the fault's errorCode tag when it trims
                // to an integer, so " 701 " gives 701; otherwise it stays null. The message joins
                // the action, the HTTP status and errorDescription, e.g. "Seek failed: HTTP 500 "
                // followed by the description.
                if (!response.isSuccessful()) {
                    String code = XmlUtil.findTagValue(body, "errorCode");
                    if (code != null) {
                        String trimmed = StringsKt.trim(code).toString();
                        if (trimmed != null) {
                            errorCode = StringsKt.toIntOrNull(trimmed);
                        }
                    }
                    String description;
                    throw new DlnaRenderer.SoapException(action + " failed: HTTP " + response.code() + " "
                            + ((description = XmlUtil.findTagValue(body, "errorDescription")) != null ? description : fallback), errorCode);
                }
            } catch (Throwable e) {
                // closeFinally closes the response and records any close failure as suppressed on
                // e, so the original error is the one that propagates.
                CloseableKt.closeFinally(response, e);
                throw e;
            }
            // On success the response is closed only after the body has been fully read.
            response.close();
            return body;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * useLazyClient picks lazyHttpClient, creating it on first use, over the injected client. The
     * action always goes to avTransportUrl with the AVTransport:1 service type.
     */
    public final String sendAvTransportAction(String action, List list, boolean useLazyClient) {
        RendererDescription service = this.service;
        String controlUrl = service.avTransportUrl;
        OkHttpClient client = useLazyClient ? (OkHttpClient) this.lazyHttpClient.getValue() : this.httpClient;
        return invokeSoapAction(controlUrl, "urn:schemas-upnp-org:service:AVTransport:1", action, list, client);
    }

    public final void play() {
        sendAvTransportAction("Play", CollectionsKt.listOf(new Pair[]{new Pair("InstanceID", "0"), new Pair("Speed", "1")}), true);
    }

    public final void seek(long positionMs) {
        // Integer division drops the sub-second part: 3723500 ms gives 3723 s, which splits into 1
        // hour, 2 minutes and 3 seconds for the Target value.
        long seconds = positionMs / 1000;
        String format = String.format(Locale.US, "", Arrays.copyOf(new Object[]{Long.valueOf((seconds / 3600)), Long.valueOf(seconds / 60 % 60), Long.valueOf(seconds % 60)}, 3));
        sendAvTransportAction("Seek", CollectionsKt.listOf(new Pair[]{new Pair("InstanceID", "0"), new Pair("Unit", ""), new Pair("Target", format)}), true);
    }

    public final void setMute(boolean muted) {
        String controlUrl = service.renderingControlUrl;
        if (controlUrl != null) {
            invokeSoapAction(controlUrl, "urn:schemas-upnp-org:service:RenderingControl:1", "SetMute", CollectionsKt.listOf(new Pair[]{new Pair("InstanceID", "0"), new Pair("Channel", "Master"), new Pair("DesiredMute", muted ? "1" : "0")}), httpClient);
        }
    }

    public final void stop() {
        sendAvTransportAction("Stop", CoroutineHelpers.singletonListOf(new Pair("InstanceID", "0")), true);
    }

    /**
     * Returns the CurrentTransportState text, or null when the reply lacks that tag; a SOAP
     * failure throws instead.
     */
    public final String getTransportState() {
        String response = sendAvTransportAction("GetTransportInfo", CoroutineHelpers.singletonListOf(new Pair("InstanceID", "0")), false);
        return XmlUtil.findTagValue(response, "CurrentTransportState");
    }

    /**
     * Returns (volume, muted), or null when there is no rendering control URL or CurrentVolume is
     * missing or not an integer. A failed GetVolume call throws, and GetMute is tried only after a
     * volume has been parsed.
     */
    public final Pair getVolume() {
        String controlUrl = service.renderingControlUrl;
        if (controlUrl != null) {
            List list = CollectionsKt.listOf(new Pair[]{new Pair("InstanceID", "0"), new Pair("Channel", "Master")});
            OkHttpClient httpClient = this.httpClient;
            String volumeText = XmlUtil.findTagValue(invokeSoapAction(controlUrl, "urn:schemas-upnp-org:service:RenderingControl:1", "GetVolume", list, httpClient), "CurrentVolume");
            if (volumeText != null) {
                String trimmed = StringsKt.trim(volumeText).toString();
                if (trimmed != null) {
                    Integer volume = StringsKt.toIntOrNull(trimmed);
                    if (volume != null) {
                        // A failed mute query is treated as "not muted"
                        Object muteResult;
                        try {
                            String muteText = XmlUtil.findTagValue(invokeSoapAction(controlUrl, "urn:schemas-upnp-org:service:RenderingControl:1", "GetMute", CollectionsKt.listOf(new Pair[]{new Pair("InstanceID", "0"), new Pair("Channel", "Master")}), httpClient), "CurrentMute");
                            if (muteText != null) {
                                muteResult = StringsKt.trim(muteText).toString();
                            } else {
                                muteResult = null;
                            }
                        } catch (Throwable th) {
                            muteResult = ResultKt.createFailure(th);
                        }
                        String mute = (String) (!(muteResult instanceof Result.Failure) ? muteResult : null);
                        // Mute counts as on only for "1" or a case-insensitive "true"; null, a
                        // failure or any other text gives false.
                        Boolean muted = Objects.equals(mute, "1") || StringsKt.equals(mute, "true", true);
                        return new Pair(volume, muted);
                    }
                }
            }
        }
        return null;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
