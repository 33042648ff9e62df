/*
 * Defines a message type with a bit field and five int fields. One switch on a method code serves
 * schema, instance and builder requests. A static default instance is created and registered when
 * the class loads; the switch returns it, a fresh empty message, or a builder seeded with it.
 */
package unnamed;

public final class IntFieldsMessage extends ProtoMessageBase {

    private static final IntFieldsMessage DEFAULT_INSTANCE = new IntFieldsMessage();
    
    private int bitField0;
    private int intValue;
    private int intValue1; 
    private int intValue2;
    private int intValue3;
    private int intValue4;
    
    @Override
    public final Object dynamicMethod(int method, ProtoMessageBase arg) {
        // Codes are shifted down by one. Code 1 yields marker 1, 3 the schema info, 4 a new
        // message, 5 a builder and 6 the default instance. Code 2 and unknown codes go to the
        // default branch.
        switch (method - 1) {
            case 0:
                return (byte) 1;

            case 2:
                Object[] objects = new Object[]{
                        "", "", "", "", FieldVerifiers.VERIFIER, ""
                };
                return new MessageInfo(
                        IntFieldsMessage.DEFAULT_INSTANCE, "", objects);

            case 3:
                return new IntFieldsMessage();

            case 4:
                return new MessageBuilder(IntFieldsMessage.DEFAULT_INSTANCE);

            case 5:
                return IntFieldsMessage.DEFAULT_INSTANCE;

            default:
                throw null;
        }
    }

    static {
        ProtoMessageBase.registerDefault(IntFieldsMessage.class, DEFAULT_INSTANCE);
    }
}
