/*
 * Lite protobuf message with two int fields and a presence bitfield. A static default instance,
 * registered with LiteMessage, backs newBuilder and the operations returned by dispatchOperation.
 */
package unnamed;

public final class ProtoMessage2 extends LiteMessage {
    private static final ProtoMessage2 DEFAULT_INSTANCE;
    private int bitField;
    private int firstValue;
    private int secondValue;

    static {
        ProtoMessage2 protoMessage2 = new ProtoMessage2();
        DEFAULT_INSTANCE = protoMessage2;
        LiteMessage.registerDefault(ProtoMessage2.class, protoMessage2);
    }

    public static ProtoMessage2Builder newBuilder() {
        return (ProtoMessage2Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dispatchOperation(int operationType) {
        // After the shift, operationType 3 yields schema info, 4 a new empty message, 5 a builder,
        // 6 the default instance and 7 a parser. Any other value yields null.
        int i = operationType - 1;
        if (i != 2) {
            if (i != 3) {
                if (i == 4) {
                    return new ProtoMessage2Builder((ProtoMessage2) DEFAULT_INSTANCE);
                }
                if (i != 5) {
                    return i != 6 ? null : LiteMessage.parserFor(ProtoMessage2.class);
                }
                return DEFAULT_INSTANCE;
            }
            return new ProtoMessage2();
        }
        return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
    }

    public final void setFirstValue(int value) {
        // Stores the value minus 2 and sets bit 0 to mark the field as present. For example,
        // setFirstValue(5) stores 3.
        this.firstValue = value - 2;
        this.bitField |= 1;
    }

    public final void setSecondValue(int value) {
        // A value of 1 is reported as an illegal argument instead of being stored. Otherwise the
        // value is stored minus 2 and bit 1 is set; for example, setSecondValue(4) stores 2.
        if (value != 1) {
            this.secondValue = value - 2;
            this.bitField |= 2;
            return;
        }
        byte[] int8Array = ProtoInternals.EMPTY_BYTES;
        Logger.illegalArgument("Can't get the number of an unknown enum value.");
    }
}
