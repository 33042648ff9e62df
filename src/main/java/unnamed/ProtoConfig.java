/*
 * Protobuf-style message with a config sub-message, two ints and two strings. A default instance
 * is created and registered with ProtoMessageBase when the class loads, and handleMethod answers
 * the base class's requests by method index.
 */
package unnamed;

public final class ProtoConfig extends ProtoMessageBase {
    public static final int VALUE_5 = 5;
    public static final int VALUE_6 = 6;
    public static final int VALUE_7 = 7;
    public static final int VALUE_8 = 8;
    private static final ProtoConfig DEFAULT_INSTANCE;
    private ConfigMessage config;
    private int count;
    private String label;
    private String name;
    private int status;

    static {
        ProtoConfig instance = new ProtoConfig();
        DEFAULT_INSTANCE = instance;
        ProtoMessageBase.registerDefaultInstance(ProtoConfig.class, instance);
    }

    public ProtoConfig() {
        // Strings start empty rather than null.
        this.name = "";
        this.label = "";
    }

    @Override
    public final Object handleMethod(int i, ProtoMessageBase message) {
        int index = ProtoUtil.methodIndex(i);
        // Index 2 yields message info over the default instance, 3 a new empty message, and 4 a
        // builder seeded from the default instance. Any other index yields null.
        if (index != 2) {
            if (index == 3) {
                return new ProtoConfig();
            }
            if (index != 4) {
                return null;
            }
            return new MessageBuilder(DEFAULT_INSTANCE);
        }
        Object[] objects = {"", "", ValueVerifier.INSTANCE, "", "", ""};
        ProtoConfig defaultInstance = DEFAULT_INSTANCE;
        return new ProtoRawMessageInfo(defaultInstance, "", objects);
    }
}
