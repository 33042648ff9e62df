/*
 * Manages a connection to a tabs service. On connect it stores the client, asks the service to
 * warm up and opens a session with a SessionCallback; on disconnect it clears both client and
 * session.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ServiceConnectionHandler extends TabsServiceConnection {
	public Context context;
	public final AtomicBoolean connected = new AtomicBoolean(false);
	public TabsClient connectionHandle;
	public QueueItem sessionClient;
	public EventTracker authService;

	@Override
	public final void onClientConnected(TabsClient client) {
		connectionHandle = client;
		// A RemoteException from warm-up is ignored, so the session is still created.
		try {
			((TabsService) client.service).warmUp();
		} catch (RemoteException ignore) {
		}
		this.sessionClient = client.newSession(new SessionCallback(this));
	}

	@Override
	public final void onServiceDisconnected(ComponentName componentName) {
		this.connectionHandle = null;
		this.sessionClient = null;
	}
}
