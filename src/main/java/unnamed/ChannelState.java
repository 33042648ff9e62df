/*
 * Holds one channel's closed, loading and released flags, together with its stream, its listener
 * and a ByteCursor built over a fresh 64-byte array.
 */
package unnamed;

public final class ChannelState {
    public boolean isClosed;
    public boolean isLoading;
    public boolean isReleased;
    public final ChannelStream stream;
    public final ChannelStateListener listener;

    public final ByteCursor buffer;
    public ChannelState(ChannelStream stream, ChannelStateListener listener) {
        this.stream = stream;
        this.listener = listener;
        this.buffer = new ByteCursor(64, new byte[64]);
    }
}
