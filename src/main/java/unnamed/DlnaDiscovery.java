/*
 * Sets up discovery of DLNA media renderers on the local network. It builds a multicast socket
 * tied to a Wi-Fi or Ethernet network when one is found, and pulls the Location header out of text
 * responses. SEARCH_TARGETS names the UPnP device and service types searched for. State is shared
 * across threads: a fixed pool of three workers, a main-thread Handler, a concurrent device cache,
 * and volatile references to the socket and the listener thread.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.util.List;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

import kotlin.Result;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import okhttp3.OkHttpClient;

public final class DlnaDiscovery
{
    public static final List SEARCH_TARGETS;
    public final Supplier addressProvider;
    public final OkHttpClient config;
    /**
     * A concurrent map lets worker threads add and read entries without extra locking.
     */
    public final ConcurrentHashMap deviceCache;
    public final ExecutorService executor;
    public final Handler mainHandler;
    public final Context context;
    /**
     * Volatile so that when one thread replaces or clears the socket, the other threads see the
     * change.
     */
    public volatile MulticastSocket socket;
    public volatile Thread listenerThread;
    
    static {
        SEARCH_TARGETS = CollectionsKt.listOf(new String[] { "urn:schemas-upnp-org:device:MediaRenderer:1", "urn:schemas-upnp-org:service:AVTransport:1" });
    }

    public DlnaDiscovery(final Context context, final OkHttpClient httpClient, final Supplier addressProvider) {
        super();
        context.getClass();
        this.config = httpClient;
        this.addressProvider = addressProvider;
        // Keeps the application context rather than the caller's, so a long-lived instance does
        // not keep an Activity alive.
        this.context = context.getApplicationContext();
        this.mainHandler = new Handler(Looper.getMainLooper());
        // At most three tasks run at once; further tasks wait in the pool's queue.
        this.executor = Executors.newFixedThreadPool(3, new ThreadFactoryImpl((byte)1));
        this.deviceCache = new ConcurrentHashMap();
    }

    // Opens a multicast socket bound to a Wi-Fi or Ethernet network if one exists; binding failures are ignored.
    public final MulticastSocket createSocket() {
        Object result;
        attempt: {
            NetworkInterface byInetAddress;
            MulticastSocket multicastSocket;
            try {
                final InetAddress address = (InetAddress)this.addressProvider.get();
                // Port 0 lets the system pick a free local port. The 1000 ms timeout makes receive
                // calls return regularly instead of blocking forever, and a TTL of 4 limits how
                // many router hops multicast packets may take.
                multicastSocket = new MulticastSocket(new InetSocketAddress(0));
                result = multicastSocket;
                multicastSocket.setSoTimeout(1000);
                multicastSocket.setTimeToLive(4);
                final Network network = this.findNetwork();
                // Binding to the matched network sends the socket's traffic over it; if binding
                // fails, the socket still works on the default route.
                if (network != null) {
                    try {
                        network.bindSocket(multicastSocket);
                    }
                    catch (final Throwable ignored) {
                    }
                }
                // If there is no address, or no interface for it, the socket is returned with the
                // system's default multicast interface.
                if (address == null) {
                    break attempt;
                }
                byInetAddress = NetworkInterface.getByInetAddress(address);
                if (byInetAddress == null) {
                    break attempt;
                }
            }
            catch (final Throwable t) {
                // Any failure while creating or configuring the socket is caught here, logged
                // below, and turned into a null return.
                result = new Result.Failure(t);
                break attempt;
            }
            try {
                multicastSocket.setNetworkInterface(byInetAddress);
            }
            catch (final Throwable ignored) {
            }
        }
        final Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (error != null) {
            Log.w("DlnaDiscovery", "No socket", error);
        }
        return (MulticastSocket)((result instanceof Result.Failure) ? null : result);
    }
    
    // Returns the first network with Wi-Fi (1) or Ethernet (3) transport.
    public final Network findNetwork() {
        final Object systemService = this.context.getSystemService("connectivity");
        ConnectivityManager connectivityManager;
        if (systemService instanceof ConnectivityManager) {
            connectivityManager = (ConnectivityManager)systemService;
        }
        else {
            connectivityManager = null;
        }
        if (connectivityManager == null) {
            return null;
        }
        Object result;
        search: {
            try {
                final Network[] allNetworks = connectivityManager.getAllNetworks();
                allNetworks.getClass();
                for (final Network network : allNetworks) {
                    // Assigned before the check, so breaking out of the loop leaves the matching
                    // network in result.
                    result = network;
                    final NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                    if (networkCapabilities != null && (networkCapabilities.hasTransport(1) || networkCapabilities.hasTransport(3))) {
                        break search;
                    }
                }
                // No network had a matching transport; a thrown exception is also turned into null
                // below.
                result = null;
            }
            catch (final Throwable t) {
                result = new Result.Failure(t);
            }
        }
        return (Network)((result instanceof Result.Failure) ? null : result);
    }
    
    // Returns the trimmed value of the first "location" header line, or null if it is missing or empty.
    public static final String parseLocation(final String s) {
        // Scans the lines in order until it finds one whose text before the first colon, trimmed,
        // equals "location" ignoring case; a line with no colon is compared as a whole.
        final Iterator lines = StringsKt.lineSequence(s).iterator();
        Object line;
        do {
            if (!lines.hasNext()) {
                line = null;
                break;
            }
            line = lines.next();
        } while (!StringsKt.equals(StringsKt.trim(StringsKt.substringBefore((String)line, ':', (String)line)).toString(), "location", true));
        final String header = (String)line;
        if (header != null) {
            // Only the first colon splits the line, so a value that contains colons stays intact:
            // "LOCATION: a:b" yields "a:b".
            final String string = StringsKt.trim(StringsKt.substringAfter(header, ':', header)).toString();
            if (string != null && string.length() != 0) {
                return string;
            }
        }
        return null;
    }

    /** Told of each renderer found, on the main thread. */
    public interface Listener {
        void onRendererFound(RendererDescription renderer);
    }
}
