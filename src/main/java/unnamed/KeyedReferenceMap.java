/*
 * Hands out one AtomicReference per string key, creating it on the first request for that key.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class KeyedReferenceMap {
	public HashMap references;

	public KeyedReferenceMap() {
		this.references = new HashMap();
	}

	public AtomicReference referenceFor(String key) {
		// Check and insert happen under the instance lock, so two threads asking for the same new
		// key receive the same reference.
		synchronized (this) {
			HashMap map = this.references;
			if (!map.containsKey(key)) {
				map.put(key, new AtomicReference());
			}
			Object atomicReference = this.references.get(key);
			return (AtomicReference) atomicReference;
		}
	}

	/**
	 * This constructor does not create the map, so references stays null.
	 */
	public KeyedReferenceMap(int i) {}
}
