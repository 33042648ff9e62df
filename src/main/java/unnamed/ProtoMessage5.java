/*
 * Message type whose default instance is registered with ProtoMessageBase when the class loads.
 * dispatch maps op 1 to the byte 1, op 3 to schema info, op 4 to a new instance, op 5 to a builder
 * and op 6 to the default; op 2 and every other value throw NullPointerException.
 */
package unnamed;

public final class ProtoMessage5 extends ProtoMessageBase {
    private static final ProtoMessage5 DEFAULT_INSTANCE;
    private int flags_;
    private int size_;

    static {
        final ProtoMessage5 protoMessage5 = new ProtoMessage5();
        DEFAULT_INSTANCE = protoMessage5;
        ProtoMessageBase.registerDefault(ProtoMessage5.class, protoMessage5);
    }

    public ProtoMessage5() {
    }

    @Override // unnamed.ProtoMessageBase
    public final Object dispatch(int dispatchOp, ProtoMessageBase message) {
        switch (dispatchOp - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", EnumVerifiers.DEFAULT});
            case 3:
                return new ProtoMessage5();
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
