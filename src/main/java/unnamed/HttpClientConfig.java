package unnamed;

import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public final class HttpClientConfig {
    public HttpCache cache;
    public ProxySelector proxySelector;
    public SSLSocketFactory sslSocketFactory;
    public X509TrustManager trustManager;
    public Futures dispatcher;
    public int pingInterval;
    public RouteDatabase routeDatabase = new RouteDatabase();
    public EventFactory eventFactory = new EventFactory((byte) 7);
    public final ArrayList interceptors = new ArrayList();
    public final ArrayList networkInterceptors = new ArrayList();
    public SpanEnd spanEnd = new SpanEnd((byte) 22);
    public boolean retryOnConnectionFailure = true;
    public ProxyAuthenticator authenticator;
    public boolean followSslRedirects;
    public boolean followRedirects;
    public CookieStore cookieStore;
    public DnsResolver dns;
    public ProxyAuthenticator proxyAuthenticator;
    public SocketFactory socketFactory;
    public List protocols;
    public List connectionSpecs;
    public HostnameVerifier hostnameVerifier;
    public CertificateChecker certificateChecker;
    public int connectTimeout;
    public int readTimeout;
    public int writeTimeout;
    public short minMessageSize;

    public HttpClientConfig() {
        ProxyAuthenticator proxyAuthenticator = ProxyAuthenticator.NONE;
        this.authenticator = proxyAuthenticator;
        this.followSslRedirects = true;
        this.followRedirects = true;
        this.cookieStore = CookieStore.NO_COOKIES;
        this.dns = DnsResolver.SYSTEM;
        this.proxyAuthenticator = proxyAuthenticator;
        SocketFactory socketFactory = SocketFactory.getDefault();
        this.socketFactory = socketFactory;
        this.protocols = HttpClient.DEFAULT_PROTOCOLS;
        this.connectionSpecs = HttpClient.DEFAULT_CONNECTION_SPECS;
        this.hostnameVerifier = HostnameVerifiers.INSTANCE;
        this.certificateChecker = CertificateChecker.DEFAULT;
        this.connectTimeout = 10000;
        this.readTimeout = 10000;
        this.writeTimeout = 10000;
        this.minMessageSize = (short) 1024;
    }
}
