/*
 * Lite protocol message for track information with a default instance registered at class load.
 * Field presence is tracked in bitField0: setTitle sets bit 1, and hasDuration and hasArtwork test
 * bits 4 and 8, which no method in this class sets. explicit, live and rating have getters only.
 */
package unnamed;

import java.util.Objects;

public final class TrackInfoMessage extends MessageLiteBase {
    private static final TrackInfoMessage DEFAULT_INSTANCE;
    private int bitField0;
    private boolean explicit;
    private boolean live;
    private int rating;
    private String title = "";

    static {
        TrackInfoMessage trackInfoMessage = new TrackInfoMessage();
        DEFAULT_INSTANCE = trackInfoMessage;
        MessageLiteBase.registerDefaultInstance(TrackInfoMessage.class, trackInfoMessage);
    }

    /**
     * A null title throws before the presence bit is set, so a failed call leaves the message
     * unchanged. Setting "" still marks the title as present.
     */
    public final void setTitle(String str) {
        Objects.requireNonNull(str);
        this.bitField0 |= 1;
        this.title = str;
    }

    @Override
    public final Object dispatch(int i) {
        // The request is shifted down by one: 2 returns the message info, 3 a new instance, 4 a
        // wrapper, 5 the default, and 6 the default looked up by class. Every other value,
        // including 0, returns null.
        int i2 = i - 1;
        if (i2 == 2) {
            return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
        }
        if (i2 == 3) {
            return new TrackInfoMessage();
        }
        if (i2 == 4) {
            return new InstanceWrapper(DEFAULT_INSTANCE);
        }
        if (i2 != 5) {
            if (i2 != 6) {
                return null;
            }
            return MessageLiteBase.getDefaultInstance(TrackInfoMessage.class);
        }
        return DEFAULT_INSTANCE;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean hasTitle() {
        return (this.bitField0 & 1) != 0;
    }

    public final boolean isExplicit() {
        return this.explicit;
    }

    public final boolean hasDuration() {
        return (this.bitField0 & 4) != 0;
    }

    public final boolean isLive() {
        return this.live;
    }

    public final boolean hasArtwork() {
        return (this.bitField0 & 8) != 0;
    }

    public final int getRating() {
        return this.rating;
    }
}
