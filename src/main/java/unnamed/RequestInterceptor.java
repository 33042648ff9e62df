package unnamed;

/** An interceptor held by an InterceptorChain. */
public interface RequestInterceptor {
}
