/*
 * Base for operations run against a ClientApi, with subclasses supplying execution and result
 * handling. The constructor keeps only the low eight bits of requestAttribution, e.g. 257 becomes
 * 1. fromRemoteException puts an exception's class name and message into a Status with code 19.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class RemoteOperation {
   public final byte flags;

   public RemoteOperation(int requestAttribution) {
      this.flags = (byte)requestAttribution;
   }

   public abstract void execute(ClientApi client) throws DeadObjectException;

   public abstract ApiFeature[] getFeatures(ClientApi client);

   public abstract boolean hasPermission(ClientApi client);

   public abstract void notifyCallback(Callback callback, boolean flag);

   public abstract void setStatus(Status status);

   public abstract void fail(Exception exception);

   public static Status fromRemoteException(RemoteException e) {
      return new Status(19, e.getClass().getSimpleName() + ": " + e.getLocalizedMessage(), null);
   }
}
