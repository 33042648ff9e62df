/*
 * Holds the given interceptors; the varargs array is stored without copying.
 */
package unnamed;

public final class InterceptorChain {
    public final RequestInterceptor[] interceptors;

    public InterceptorChain(RequestInterceptor... musicInfoList) {
        super();
        this.interceptors = musicInfoList;
    }
}
