package unnamed;

/** AdManager's timer task (kind 0): once a delay set by scheduleRefresh is over, loads again. */
public final class AdsRunnable implements Runnable {
    public final byte kind;

    public AdsRunnable(byte kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        // loadAds re-arms the timer itself.
        AdManager.loadAds();
    }
}
