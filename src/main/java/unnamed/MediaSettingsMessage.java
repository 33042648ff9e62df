/*
 * Protocol-buffer-style message holding media playback settings. Its dispatch answers framework
 * requests by operation number, using a single default instance that is registered at class load.
 */
package unnamed;

public final class MediaSettingsMessage extends ProtoMessageBase {
    private static final MediaSettingsMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int volume;
    private int brightness;
    private int playbackSpeed;
    private int subtitleSize;
    private int subtitleColor;
    private int audioTrack;
    private int videoTrack;
    private int startPosition;
    private int endPosition;
    private int repeatMode;
    private int aspectRatio;
    private boolean autoPlay;

    static {
        MediaSettingsMessage mediaSettingsMessage = new MediaSettingsMessage();
        DEFAULT_INSTANCE = mediaSettingsMessage;
        // Registration lets the base class find the default instance by message class.
        ProtoMessageBase.registerDefaultInstance(MediaSettingsMessage.class, mediaSettingsMessage);
    }

    @Override
    public final Object dispatch(int operation, ProtoMessageBase instance) {
        // Operations are shifted down by one: 1 returns 1, 3 returns the schema info built from
        // the default instance and the verifier table, 4 a new message, 5 a builder and 6 the
        // default instance. Any other operation throws NullPointerException.
        switch (operation - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] fields = {"", "", "", "", EnumVerifiers.MEDIA_FIRST, "", EnumCheckers.MEDIA, "", ValueVerifiers.MEDIA_FIRST, "", ValueVerifiers.MEDIA_SECOND, "", EnumVerifiers.MEDIA_SECOND, "", FieldVerifiers.MEDIA, "", "", "", ""};
                MediaSettingsMessage message = DEFAULT_INSTANCE;
                return new ProtoMessageInfo(message, "", fields);
            case 3:
                return new MediaSettingsMessage();
            case 4:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
