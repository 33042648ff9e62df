/*
 * Mutable set of OkHttp client settings whose defaults come from field initializers and the
 * constructor. The cache, proxy selector, SSL socket factory, trust manager and dispatcher start
 * null, and pingInterval starts at 0. The two interceptor lists are final and are meant to be
 * changed in place, while every other setting is replaced by assignment.
 */
package unnamed;

import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Authenticator;
import okhttp3.Cache;
import okhttp3.CertificatePinner;
import okhttp3.ConnectionSpec;
import okhttp3.CookieJar;
import okhttp3.Dispatcher;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.Protocol;
import okhttp3.internal.connection.RouteDatabase;
import okhttp3.internal.tls.OkHostnameVerifier;

public final class HttpClientConfig {
    public Cache cache;
    public ProxySelector proxySelector;
    public SSLSocketFactory sslSocketFactory;
    public X509TrustManager trustManager;
    public Dispatcher dispatcher;
    public int pingInterval;
    /**
     * Each config starts with its own route database.
     */
    public RouteDatabase routeDatabase = new RouteDatabase();
    public EventFactory eventFactory = new EventFactory((byte) 7);
    public final ArrayList interceptors = new ArrayList();
    public final ArrayList networkInterceptors = new ArrayList();
    public EventListener.Factory spanEnd = new EventFactory((byte) 22);
    public boolean retryOnConnectionFailure = true;
    public Authenticator authenticator;
    public boolean followSslRedirects;
    public boolean followRedirects;
    public CookieJar cookieStore;
    public Dns dns;
    public Authenticator proxyAuthenticator;
    public SocketFactory socketFactory;
    public List protocols;
    public List connectionSpecs;
    public HostnameVerifier hostnameVerifier;
    public CertificatePinner certificateChecker;
    public int connectTimeout;
    public int readTimeout;
    public int writeTimeout;
    public short minMessageSize;

    public HttpClientConfig() {
        // The same Authenticator.NONE instance serves as both the server and the proxy
        // authenticator, so neither answers challenges.
        Authenticator proxyAuthenticator = Authenticator.NONE;
        this.authenticator = proxyAuthenticator;
        this.followSslRedirects = true;
        this.followRedirects = true;
        this.cookieStore = CookieJar.NO_COOKIES;
        this.dns = Dns.SYSTEM;
        this.proxyAuthenticator = proxyAuthenticator;
        SocketFactory socketFactory = SocketFactory.getDefault();
        this.socketFactory = socketFactory;
        // Arrays.asList returns a fixed-size list, so protocols and connection specs must be
        // replaced rather than added to; the order is the order of preference, HTTP/2 before
        // HTTP/1.1.
        this.protocols = Arrays.asList(Protocol.HTTP_2, Protocol.HTTP_1_1);
        // Modern TLS is listed before cleartext, so both encrypted and plain connections are
        // allowed.
        this.connectionSpecs = Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT);
        this.hostnameVerifier = OkHostnameVerifier.INSTANCE;
        // The default pinner checks no pins.
        this.certificateChecker = CertificatePinner.DEFAULT;
        // Connect, read and write timeouts all default to 10000.
        this.connectTimeout = 10000;
        this.readTimeout = 10000;
        this.writeTimeout = 10000;
        this.minMessageSize = (short) 1024;
    }
}
