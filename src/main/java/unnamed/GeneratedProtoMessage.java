/*
 * Message class whose single default instance is registered with GeneratedMessage when the class
 * loads. dynamicMethod maps its request code through ProtoMethodSelector and answers with message
 * info, a new instance or a factory built on the default.
 */
package unnamed;

public final class GeneratedProtoMessage extends GeneratedMessage {
    private static final GeneratedProtoMessage DEFAULT_INSTANCE = new GeneratedProtoMessage();
    private int bitField0;
    private int number;
    private String name = "";

    @Override // unnamed.GeneratedMessage
    public final Object dynamicMethod(int i, GeneratedMessage message) {
        int method = ProtoMethodSelector.select(i);
        // Only selected values 2, 3 and 4 produce an object. Every other value yields null, so
        // callers must handle a null result.
        switch (method) {
            case 2:
                return new ProtoRawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ProtoFieldInfo.INSTANCE});
            case 3:
                return new GeneratedProtoMessage();
            case 4:
                return new ProtoDefaultFactory(DEFAULT_INSTANCE);
            default:
                return null;
        }
    }

    static {
        GeneratedMessage.registerDefaultInstance(GeneratedProtoMessage.class, DEFAULT_INSTANCE);
    }
}
