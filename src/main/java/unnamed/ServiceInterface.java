package unnamed;

import android.os.IInterface;

/** The remote service interface a BinderProxy speaks. */
public interface ServiceInterface extends IInterface {
}
