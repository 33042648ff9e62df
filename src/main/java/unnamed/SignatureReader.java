package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

/** Reads the signatures of an installed package. */
public abstract class SignatureReader {
    public abstract Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException;
}
