/*
 * Never returns normally: apply casts its input to ApiException and rethrows it as a zzom built
 * from ex.y.y, the original message and the original exception as the cause.
 */
package unnamed;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.internal.measurement.zzom;

public final class ApiExceptionMapper implements AsyncTransform
{
    public static final ApiExceptionMapper INSTANCE;
    
    static {
        INSTANCE = new ApiExceptionMapper();
    }
    
    @Override
    public final Deferred apply(final Object o) {
        final ApiException ex = (ApiException)o;
        throw new zzom(ex.y.y, ex.getMessage(), (Throwable)ex);
    }
}
