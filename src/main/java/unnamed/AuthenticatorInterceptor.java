package unnamed;

import com.landafen.security.NativeSigner;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stamps each request to the API host with the time in seconds, corrected by the clock offset,
 * and signs it with NativeSigner when the native signer is there (its fallback gives no
 * signature, and the request then goes out unsigned). The server's Date header keeps the offset
 * current; a changed offset is handed to saveOffset.
 */
public final class AuthenticatorInterceptor implements Interceptor {
    public final String host;
    /** The stored offset in seconds (ProvidersFactory case 3), read once. */
    public final Callable initialValue;
    public final Function1 saveOffset;
    public final Lazy clockOffset;

    public AuthenticatorInterceptor(String host, InstanceProvider initialValue, Function1 saveOffset) {
        this.host = host;
        this.initialValue = initialValue::get;
        this.saveOffset = saveOffset;
        this.clockOffset = LazyKt.lazy(() -> new TaskDispatcher(this, (byte) 0).call());
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if (!request.url().host().equals(this.host)) {
            return chain.proceed(request);
        }
        AtomicLong offset = (AtomicLong) this.clockOffset.getValue();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000L + offset.get());
        Request.Builder builder = request.newBuilder().header("X-Timestamp", timestamp);
        String signature = NativeSigner.INSTANCE.sign(request.method() + "\n" + request.url().encodedPath() + "\n" + timestamp);
        if (signature != null) {
            builder.header("X-Signature", signature);
        }
        Response response = chain.proceed(builder.build());
        Date serverDate = response.headers().getDate("Date");
        if (serverDate != null) {
            long newOffset = serverDate.getTime() / 1000L - System.currentTimeMillis() / 1000L;
            if (offset.getAndSet(newOffset) != newOffset) {
                this.saveOffset.invoke(newOffset);
            }
        }
        return response;
    }
}
