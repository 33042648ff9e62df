package unnamed;

/**
 * A DLNA media renderer from its description XML: where the description was found, its name and
 * the control URLs of its AVTransport, RenderingControl and ConnectionManager services (each
 * absolute, or null when the device has no such service).
 */
public final class RendererDescription {
    public final String location;
    public final String name;
    public final String udn;
    public final String avTransportUrl;
    public final String renderingControlUrl;
    public final String connectionManagerUrl;

    public RendererDescription(String location, String name, String udn, String avTransportUrl, String renderingControlUrl, String connectionManagerUrl) {
        this.location = location;
        this.name = name;
        this.udn = udn;
        this.avTransportUrl = avTransportUrl;
        this.renderingControlUrl = renderingControlUrl;
        this.connectionManagerUrl = connectionManagerUrl;
    }
}
