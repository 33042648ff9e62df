/*
 * Groups three ConcurrentHashMap instances with one shared monitor object; nothing in this class
 * uses the lock itself.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentCaches {
   public final Object lock = new Object();
   public final ConcurrentHashMap primaryCache = new ConcurrentHashMap();
   public final ConcurrentHashMap secondaryCache = new ConcurrentHashMap();
   public final ConcurrentHashMap tertiaryCache = new ConcurrentHashMap();
}
