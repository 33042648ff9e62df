package unnamed;

import java.util.concurrent.ThreadFactory;

/** Makes daemon threads named for their pool: 0 the cast relay's workers, 1 DLNA discovery, 2 the DLNA renderer session. */
public final class ThreadFactoryImpl implements ThreadFactory {
    public final byte kind;

    public ThreadFactoryImpl(byte kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        String name;
        switch (kind) {
            case 0:
                name = "CastRelay-worker";
                break;
            case 1:
                name = "DlnaDiscovery";
                break;
            default:
                name = "DlnaRenderer";
                break;
        }
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        return thread;
    }
}
