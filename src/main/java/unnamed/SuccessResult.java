/*
 * Immutable value describing a successful image load: the image, its request, where it came from,
 * its cache keys and two flags. Equality and hashing cover all seven fields. The image, request
 * and data source must be non-null, because hashCode dereferences them, while both cache keys may
 * be null.
 */
package unnamed;

public final class SuccessResult implements Result {
    public final Image image;
    public final Request request;
    public final DataSource dataSource;
    public final MemoryCacheKey memoryCacheKey;
    public final String diskCacheKey;
    public final boolean isSampled;
    public final boolean isPlaceholderCached;

    public SuccessResult(Image image, Request request, DataSource dataSource, MemoryCacheKey memoryCacheKey, String diskCacheKey, boolean isSampled, boolean isPlaceholderCached) {
        this.image = image;
        this.request = request;
        this.dataSource = dataSource;
        this.memoryCacheKey = memoryCacheKey;
        this.diskCacheKey = diskCacheKey;
        this.isSampled = isSampled;
        this.isPlaceholderCached = isPlaceholderCached;
    }

    @Override
    public final Image getImage() {
        return this.image;
    }

    @Override
    public final Request getRequest() {
        return this.request;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuccessResult)) {
            return false;
        }
        SuccessResult successResult = (SuccessResult) obj;
        // The data source is compared by identity, and the other object fields with a null-safe
        // equals.
        return AndroidUtils.equalsNullSafe(this.image, successResult.image) && AndroidUtils.equalsNullSafe(this.request, successResult.request) && this.dataSource == successResult.dataSource && AndroidUtils.equalsNullSafe(this.memoryCacheKey, successResult.memoryCacheKey) && AndroidUtils.equalsNullSafe(this.diskCacheKey, successResult.diskCacheKey) && this.isSampled == successResult.isSampled && this.isPlaceholderCached == successResult.isPlaceholderCached;
    }

    @Override
    public final int hashCode() {
        // Built by repeatedly multiplying by 31 and adding the next field's hash, with a null
        // cache key contributing 0.
        int iHashCode = ((((((this.image.hashCode() * 31) + this.request.hashCode()) * 31) + this.dataSource.hashCode()) * 31) + (this.memoryCacheKey == null ? 0 : this.memoryCacheKey.hashCode())) * 31;
        String str = this.diskCacheKey;
        return ((((iHashCode + (str != null ? str.hashCode() : 0)) * 31) + Boolean.hashCode(this.isSampled)) * 31) + Boolean.hashCode(this.isPlaceholderCached);
    }

    @Override
    public final String toString() {
        return "SuccessResult(image=" + this.image + ", request=" + this.request + ", dataSource=" + this.dataSource + ", memoryCacheKey=" + this.memoryCacheKey + ", diskCacheKey=" + this.diskCacheKey + ", isSampled=" + this.isSampled + ", isPlaceholderCached=" + this.isPlaceholderCached + ')';
    }
}
