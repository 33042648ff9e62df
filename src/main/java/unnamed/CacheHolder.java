/*
 * Pairs a cache source with a new cache store. The store is built from the given capacity, that
 * same source and an evictor.
 */
package unnamed;

public final class CacheHolder {
  public final CacheSource source;
  public final CacheStore cache;

  public CacheHolder(long capacity, CacheSource source, CacheEvictor evictor){
    this.source = source;
    this.cache = new CacheStore(capacity, source, evictor);
  }
}
