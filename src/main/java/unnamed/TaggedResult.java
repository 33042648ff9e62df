/*
 * Pairs a status with a value; toString shows only the status, so the value never appears in the
 * string.
 */
package unnamed;

public final class TaggedResult<T> {
	public final ResultStatus status;
	public final Object value;

	public TaggedResult(ResultStatus status, Object value) {
		this.status = status;
		this.value = value;
	}

	@Override
	public final String toString() {
		return status.toString();
	}
}
