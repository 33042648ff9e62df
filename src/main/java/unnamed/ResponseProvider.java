/*
 * Provider3 that builds a controller around the VideoPlayerHost from source.getResult(). caseIndex
 * 0 yields a HostController and any other value a VideoEndNotifier, each a new object on every
 * get().
 */
package unnamed;

public final class ResponseProvider implements Provider3 {
    public final byte caseIndex;
    public final ServiceFactory2 source;

    public ResponseProvider(ServiceFactory2 serviceFactory, byte b) {
        this.caseIndex = b;
        this.source = serviceFactory;
    }

    @Override
    public final Object get() {
        byte caseIndex = this.caseIndex;
        ServiceFactory2 source = this.source;
        switch (caseIndex) {
            case 0:
                VideoPlayerHost videoHost = source.getResult();
                return new HostController(videoHost);
            default:
                videoHost = source.getResult();
                return new VideoEndNotifier(videoHost);
        }
    }
}
