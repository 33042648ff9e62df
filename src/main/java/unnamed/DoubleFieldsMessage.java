/*
 * Defines a message type with a bit field, one int and four double fields. One switch on a method
 * code serves schema, instance and builder requests. A static default instance is created and
 * registered with the base class when the class loads; the switch returns that instance, a new
 * empty message, or a builder seeded with it.
 */
package unnamed;

public final class DoubleFieldsMessage extends ProtoMessageBase {

    private static final DoubleFieldsMessage DEFAULT_INSTANCE = new DoubleFieldsMessage();

    private int bitField0;
    private int intValue;
    private double doubleValue1;
    private double doubleValue2;
    private double doubleValue3;
    private double doubleValue4;

    @Override
    public final Object dynamicMethod(int method, ProtoMessageBase arg) {
        // Codes are shifted down by one before the switch. Code 1 yields the marker byte 1, code 3
        // the schema info, code 4 a new message, code 5 a builder and code 6 the default instance.
        // Code 2 and any unknown code fall to the default branch.
        switch (method - 1) {
            case 0:
                return (byte) 1;

            case 2: {
                Object[] objects = new Object[]{
                        "", "", "", "", "", ""
                };
                return new MessageInfo(
                        DoubleFieldsMessage.DEFAULT_INSTANCE, "", objects);
            }

            case 3:
                return new DoubleFieldsMessage();

            case 4:
                return new MessageBuilder(DoubleFieldsMessage.DEFAULT_INSTANCE);

            case 5:
                return DoubleFieldsMessage.DEFAULT_INSTANCE;

            default:
                throw null;
        }
    }

    static {
        ProtoMessageBase.registerDefault(DoubleFieldsMessage.class, DEFAULT_INSTANCE);
    }
}
