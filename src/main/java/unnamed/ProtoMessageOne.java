/*
 * Lite protocol message with three integer fields, backed by a default instance that is registered
 * at class load for lookup by class.
 */
package unnamed;

public final class ProtoMessageOne extends LiteMessage {
    private static final ProtoMessageOne DEFAULT_INSTANCE;
    private int timeoutMs;
    private int retryCount;
    private int maxSize;

    static {
        ProtoMessageOne protoMessageOne = new ProtoMessageOne();
        DEFAULT_INSTANCE = protoMessageOne;
        LiteMessage.registerDefault(ProtoMessageOne.class, protoMessageOne);
    }

    @Override
    public final Object dispatch(int operation) {
        // Operation 1 returns 1, 3 the schema info over the default instance, 4 a new message, 5 a
        // builder and 6 the default instance; others throw NullPointerException.
        switch (operation - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", EnumVerifiers.PROTO_ONE, "", EnumCheckers.PROTO_ONE};
                ProtoMessageOne protoMessageOne = DEFAULT_INSTANCE;
                return new LiteMessageInfo(protoMessageOne, "", objArr);
            case 3:
                return new ProtoMessageOne();
            case 4:
                return new LiteMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
