/*
 * Lite protocol message whose single default instance is created and registered in the static
 * initializer. dispatch answers the runtime's requests by number.
 */
package unnamed;

public final class SessionConfigMessage extends GeneratedMessageLite {
    private static final SessionConfigMessage DEFAULT_INSTANCE;
    private int bitField0;
    private ProtoMessageOne config;
    private boolean enabled;

    static {
        SessionConfigMessage sessionConfigMessage = new SessionConfigMessage();
        DEFAULT_INSTANCE = sessionConfigMessage;
        GeneratedMessageLite.registerDefaultInstance(SessionConfigMessage.class, sessionConfigMessage);
    }

    @Override
    public final Object dispatch(int i) {
        // The request is shifted down by one: 0 returns 1, 2 returns the message info, 3 a new
        // instance, 4 a wrapper around the default, and 5 the default itself. Any other value,
        // including 1, reaches throw null, which throws a NullPointerException. Example:
        // dispatch(4) gives 3 and a new empty message.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 == 3) {
                return new SessionConfigMessage();
            }
            if (i2 == 4) {
                return new InstanceWrapper2(DEFAULT_INSTANCE);
            }
            if (i2 != 5) {
                throw null;
            }
            return DEFAULT_INSTANCE;
        }
        return new MessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
    }
}
