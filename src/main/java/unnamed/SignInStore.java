/*
 * Reads string values from a private shared-preferences file, with each read taken under an
 * instance lock. The static instance field and class-level lock sit beside it for holding one
 * shared store.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

public final class SignInStore {
    public static SignInStore instance;
    public static final ReentrantLock CLASS_LOCK = new ReentrantLock();
    /**
     * Serializes reads on this store. The lock is released in finally even when the read throws.
     */
    public final ReentrantLock lock = new ReentrantLock();
    public final SharedPreferences prefs;

    public SignInStore(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
        this.prefs = sharedPreferences;
    }

    public final String getString(String key) {
        this.lock.lock();
        try {
            // Returns null when the key is absent.
            return this.prefs.getString(key, null);
        } finally {
            this.lock.unlock();
        }
    }
}
