/*
 * Message type with a repeated entries list and three int fields. Its default instance is created
 * and registered when the class loads.
 */
package unnamed;

public final class ProtoConfig2 extends GeneratedMessage {
    private static final ProtoConfig2 DEFAULT_INSTANCE;
    private int bitField0;
    private ProtoList entries;
    private int flagsA;
    private int flagsB;
    private int flagsC;

    static {
        ProtoConfig2 protoConfig = new ProtoConfig2();
        DEFAULT_INSTANCE = protoConfig;
        GeneratedMessage.registerDefaultInstance(ProtoConfig2.class, protoConfig);
    }

    public ProtoConfig2() {
        // entries starts as the shared empty list, so each new instance begins with no entries.
        this.entries = EmptyProtoList.EMPTY;
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage generatedMessage) {
        // Only ordinals 2, 3 and 4 are handled: schema info around the default instance, a fresh
        // message and a builder. Any other ordinal, including the initialization-flag ones,
        // returns null.
        int z = ProtoUtil.ordinal(i);
        if (z == 2) {
            Object[] objArr = {"", "", "", "", ""};
            ProtoConfig2 protoConfig = DEFAULT_INSTANCE;
            return new ProtoRawMessageInfo(protoConfig, "", objArr);
        } else if (z == 3) {
            return new ProtoConfig2();
        } else {
            if (z != 4) {
                return null;
            }
            return new ProtoConfig2Builder(DEFAULT_INSTANCE);
        }
    }
}
