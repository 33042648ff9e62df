/*
 * Lite protobuf message class. Its static block creates the shared default instance and passes it
 * with the class to GeneratedMessageLite.l. dynamicMethod answers the runtime's numbered requests:
 * 1 returns the byte 1, 3 a MessageInfo over the default instance, 4 a new instance, 5 a
 * MessageBuilder over the default instance, and 6 the default instance itself.
 */
package unnamed;

public final class ProtoMessage3 extends GeneratedMessageLite {
    private int bitField;
    private NestedMessage nested;

    private static final ProtoMessage3 DEFAULT_INSTANCE;
    
    static {
        DEFAULT_INSTANCE = new ProtoMessage3();
        GeneratedMessageLite.l(ProtoMessage3.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // The switch is on method - 1, so case 0 answers method 1 and case 5 answers method 6.
        switch (method - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                final String s = "";
                Object[] objects = new Object[2];
                objects[0] = s;
                objects[1] = s;
                final ProtoMessage3 default_INSTANCE = ProtoMessage3.DEFAULT_INSTANCE;
                return new MessageInfo(default_INSTANCE, s, objects);
            }
            case 3: {
                return new ProtoMessage3();
            }
            case 4: {
                return new MessageBuilder(ProtoMessage3.DEFAULT_INSTANCE);
            }
            case 5: {
                return ProtoMessage3.DEFAULT_INSTANCE;
            }
        }
        // Any other method number, including 2, throws NullPointerException through throw null.
        throw null;
    }
}
