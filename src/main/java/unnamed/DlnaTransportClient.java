package unnamed;

import com.landafen.cast.DlnaRenderer;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public final class DlnaTransportClient {
    public static final ContentType xmlMediaType;
    public final RendererDescription service;
    public final HttpClient httpClient;
    public final LazyValue lazyHttpClient;

    static {
        Pattern pattern = ContentType.PATTERN;
        xmlMediaType = ContentTypeParser.parse("text/xml; charset=\"utf-8\"");
    }

    public DlnaTransportClient(RendererDescription service, HttpClient httpClient) {
        httpClient.getClass();
        this.service = service;
        this.httpClient = httpClient;
        TaskDispatcher initializer = new TaskDispatcher(this, (byte) 4);
        this.lazyHttpClient = new LazyValue(initializer);
    }

    public static String invokeSoapAction(String controlUrl, String serviceType, String action, List list, HttpClient httpClient) {
        try {
            RequestBuilder requestBuilder = new RequestBuilder();
            requestBuilder.url(controlUrl);
            requestBuilder.header("SOAPACTION", ProtoUtil.concat("\"", serviceType, "#", action, "\""));
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><u:");
            sb.append(action);
            sb.append("");
            sb.append(serviceType);
            sb.append("\">");
            for (DownloadWithTotalSize pair : (List<DownloadWithTotalSize>) list) {
                String name = (String) pair.first;
                String value = (String) pair.second;
                sb.append('<');
                sb.append(name);
                sb.append('>');
                value.getClass();
                value = StringOps.replaceAll(StringOps.replaceAll(StringOps.replaceAll(StringOps.replaceAll(StringOps.replaceAll(value, "&", ""), "<", ""), ">", ""), "\"", "&quot;"), "'", "&apos;");
                sb.append(value);
                sb.append("</");
                sb.append(name);
                sb.append('>');
            }
            String xml = ProtoUtil.appendAll(sb, "", action, "></s:Body></s:Envelope>");
            Charset charset = TextCharsets.UTF_8;
            Integer errorCode = null;
            ContentType contentType = xmlMediaType;
            if (contentType != null) {
                Pattern pattern = ContentType.PATTERN;
                Charset declared = contentType.charset(null);
                if (declared == null) {
                    String withCharset = contentType + "; charset=utf-8";
                    contentType = null;
                    try {
                        contentType = ContentTypeParser.parse(withCharset);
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
            requestBuilder.method("POST", new ByteArrayBody(contentType, length, bytes));
            HttpRequest request = requestBuilder.build();
            httpClient.getClass();
            HttpResponse response = new HttpCall(httpClient, request).execute();
            String body;
            try {
                ResponseContent content = response.body;
                body = content != null ? content.string() : null;
                String fallback = "";
                if (body == null) {
                    body = "";
                }
                if (!response.isSuccessful()) {
                    String code = XmlUtil.findTagValue(body, "errorCode");
                    if (code != null) {
                        String trimmed = CharSequences.trim(code).toString();
                        if (trimmed != null) {
                            errorCode = NumberParsing.toIntOrNull(trimmed);
                        }
                    }
                    String description;
                    throw new DlnaRenderer.SoapException(action + " failed: HTTP " + response.code + " "
                            + ((description = XmlUtil.findTagValue(body, "errorDescription")) != null ? description : fallback), errorCode);
                }
            } catch (Throwable e) {
                ResourceUtil.closeFinally(response, e);
                throw e;
            }
            response.close();
            return body;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final String sendAvTransportAction(String action, List list, boolean useLazyClient) {
        RendererDescription service = this.service;
        String controlUrl = service.avTransportUrl;
        HttpClient client = useLazyClient ? (HttpClient) this.lazyHttpClient.getValue() : this.httpClient;
        return invokeSoapAction(controlUrl, "urn:schemas-upnp-org:service:AVTransport:1", action, list, client);
    }

    public final void play() {
        sendAvTransportAction("Play", AVListFactory.listOf(new DownloadWithTotalSize[]{new DownloadWithTotalSize("InstanceID", "0"), new DownloadWithTotalSize("Speed", "1")}), true);
    }

    public final void seek(long positionMs) {
        long seconds = positionMs / 1000;
        String format = String.format(Locale.US, "", Arrays.copyOf(new Object[]{Long.valueOf((seconds / 3600)), Long.valueOf(seconds / 60 % 60), Long.valueOf(seconds % 60)}, 3));
        sendAvTransportAction("Seek", AVListFactory.listOf(new DownloadWithTotalSize[]{new DownloadWithTotalSize("InstanceID", "0"), new DownloadWithTotalSize("Unit", ""), new DownloadWithTotalSize("Target", format)}), true);
    }

    public final void setMute(boolean muted) {
        String controlUrl = service.renderingControlUrl;
        if (controlUrl != null) {
            invokeSoapAction(controlUrl, "urn:schemas-upnp-org:service:RenderingControl:1", "SetMute", AVListFactory.listOf(new DownloadWithTotalSize[]{new DownloadWithTotalSize("InstanceID", "0"), new DownloadWithTotalSize("Channel", "Master"), new DownloadWithTotalSize("DesiredMute", muted ? "1" : "0")}), httpClient);
        }
    }

    public final void stop() {
        sendAvTransportAction("Stop", CoroutineHelpers.singletonListOf(new DownloadWithTotalSize("InstanceID", "0")), true);
    }

    public final String getTransportState() {
        String response = sendAvTransportAction("GetTransportInfo", CoroutineHelpers.singletonListOf(new DownloadWithTotalSize("InstanceID", "0")), false);
        return XmlUtil.findTagValue(response, "CurrentTransportState");
    }

    public final DownloadWithTotalSize getVolume() {
        String controlUrl = service.renderingControlUrl;
        if (controlUrl != null) {
            List list = AVListFactory.listOf(new DownloadWithTotalSize[]{new DownloadWithTotalSize("InstanceID", "0"), new DownloadWithTotalSize("Channel", "Master")});
            HttpClient httpClient = this.httpClient;
            String volumeText = XmlUtil.findTagValue(invokeSoapAction(controlUrl, "urn:schemas-upnp-org:service:RenderingControl:1", "GetVolume", list, httpClient), "CurrentVolume");
            if (volumeText != null) {
                String trimmed = CharSequences.trim(volumeText).toString();
                if (trimmed != null) {
                    Integer volume = NumberParsing.toIntOrNull(trimmed);
                    if (volume != null) {
                        // A failed mute query is treated as "not muted"
                        Object muteResult;
                        try {
                            String muteText = XmlUtil.findTagValue(invokeSoapAction(controlUrl, "urn:schemas-upnp-org:service:RenderingControl:1", "GetMute", AVListFactory.listOf(new DownloadWithTotalSize[]{new DownloadWithTotalSize("InstanceID", "0"), new DownloadWithTotalSize("Channel", "Master")}), httpClient), "CurrentMute");
                            if (muteText != null) {
                                muteResult = CharSequences.trim(muteText).toString();
                            } else {
                                muteResult = null;
                            }
                        } catch (Throwable th) {
                            muteResult = new CaughtFailure(th);
                        }
                        String mute = (String) (!(muteResult instanceof CaughtFailure) ? muteResult : null);
                        Boolean muted = AndroidUtils.equalsNullSafe(mute, "1") || StringOps.equalsIgnoreCase(mute, "true");
                        return new DownloadWithTotalSize(volume, muted);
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
