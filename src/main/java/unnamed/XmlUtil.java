package unnamed;

import java.net.URI;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The little XML reading the DLNA side needs: an element's text, and a renderer's description. */
public final class XmlUtil {
    private static final Pattern SERVICE = Pattern.compile("<(?:\\w+:)?service>(.*?)</(?:\\w+:)?service>", Pattern.DOTALL);

    private XmlUtil() {
    }

    /** The text of the first element named tag (any namespace prefix), unescaped; null when there is none. */
    public static String findTagValue(String xml, String tag) {
        if (xml == null) {
            return null;
        }
        Matcher matcher = Pattern.compile("<(?:\\w+:)?" + Pattern.quote(tag) + "(?:\\s[^>]*)?>(.*?)</(?:\\w+:)?" + Pattern.quote(tag) + ">", Pattern.DOTALL).matcher(xml);
        if (!matcher.find()) {
            return null;
        }
        return unescape(matcher.group(1));
    }

    /**
     * The renderer a device description (found at location) describes, with its control URLs made
     * absolute; null when the device has no AVTransport service, so it can't play anything.
     */
    public static RendererDescription parseDescription(String xml, String location) {
        String base = findTagValue(xml, "URLBase");
        if (base == null || base.trim().isEmpty()) {
            base = location;
        }
        String avTransport = null;
        String renderingControl = null;
        String connectionManager = null;
        Matcher services = SERVICE.matcher(xml);
        while (services.find()) {
            String service = services.group(1);
            String type = findTagValue(service, "serviceType");
            String controlUrl = findTagValue(service, "controlURL");
            if (type == null || controlUrl == null) {
                continue;
            }
            String url = resolve(base, controlUrl.trim());
            if (type.contains(":AVTransport:") && avTransport == null) {
                avTransport = url;
            } else if (type.contains(":RenderingControl:") && renderingControl == null) {
                renderingControl = url;
            } else if (type.contains(":ConnectionManager:") && connectionManager == null) {
                connectionManager = url;
            }
        }
        if (avTransport == null) {
            return null;
        }
        String name = findTagValue(xml, "friendlyName");
        if (name == null || name.trim().isEmpty()) {
            name = URI.create(location).getHost();
        }
        String udn = findTagValue(xml, "UDN");
        return new RendererDescription(location, name.trim(), udn != null ? udn.trim() : location, avTransport, renderingControl, connectionManager);
    }

    /** A UPnP time, H+:MM:SS with optional fractions ("1:02:03.456"), in ms; null when absent or unreadable. */
    public static Long parseTime(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.trim().split(":");
        if (parts.length != 3) {
            return null;
        }
        try {
            long hours = Long.parseLong(parts[0].trim());
            long minutes = Long.parseLong(parts[1]);
            double seconds = Double.parseDouble(parts[2]);
            return hours * 3600000L + minutes * 60000L + Math.round(seconds * 1000.0);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String resolve(String base, String url) {
        try {
            return URI.create(base).resolve(url).toString();
        } catch (IllegalArgumentException e) {
            return url;
        }
    }

    private static String unescape(String text) {
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
    }
}
