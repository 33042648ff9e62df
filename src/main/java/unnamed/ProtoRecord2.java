/*
 * Protobuf-lite message holding flags and three nested messages; f(int) answers the runtime's
 * per-operation requests through one switch.
 */
package unnamed;

public final class ProtoRecord2 extends GeneratedMessageLite {
    private static final ProtoRecord2 DEFAULT_INSTANCE = new ProtoRecord2();
    private int flags;
    private SettingsMessage settings;
    private ConfigMessage config;
    private LiteMessage2 state;

    static {
        // Registering the default instance lets the runtime look it up by class.
        GeneratedMessageLite.registerDefaultInstance(ProtoRecord2.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object f(int i) {
        // Dispatch is on i - 1: i = 1 returns byte 1, 3 the message info, 4 a new instance, 5 a
        // builder and 6 the shared default. Any other i, including 2, reaches throw null and so
        // throws NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = new Object[4];
                objArr[0] = "";
                objArr[1] = "";
                objArr[2] = "";
                objArr[3] = "";
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ProtoRecord2();
            case 4:
                return new LiteMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
