/*
 * Protobuf lite style message whose u method answers runtime requests by method id. Depending on
 * the id it hands out the shared default instance, a new instance, or schema info built from the
 * default instance.
 */
package unnamed;

public final class LiteMessage extends LiteMessageBase {
    public static final int FORMAT_VERSION = 1;
    private static final LiteMessage DEFAULT_INSTANCE = new LiteMessage();
    // Field names are resolved reflectively by the protobuf runtime.
    private int zzb;
    private int zzc;

    @Override
    public final Object u(int methodType, LiteMessageBase methodData) {
        
        switch (ProtoUtil.getMethodId(methodType)) {
            case 1:
                break;
            case 5:
                return DEFAULT_INSTANCE;
            case 2:
                Object[] proto_args = {"", "", ProtoFieldTypes.MESSAGE_FIELD};
                return new ProtoRawMessageInfo(DEFAULT_INSTANCE, "", proto_args);
            case 3:
                return new LiteMessage();
            case 4:
                return new ProtoInfo(DEFAULT_INSTANCE);
        }

        // Method id 1 and any id not listed fall through to null.
        return null;
    }

    static {
        
        
        Class<LiteMessage> liteMsgClass = LiteMessage.class;
        LiteMessage liteMsgInstance = DEFAULT_INSTANCE;

        // Registers the default instance for this class with LiteMessageBase when the class
        // initializes.
        LiteMessageBase.s(liteMsgClass, liteMsgInstance);

    }
}
