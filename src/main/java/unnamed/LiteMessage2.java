/*
 * Message type with a single default instance that pp7 registers as the class loads. The f method
 * serves that machinery by operation number.
 */
package unnamed;

public final class LiteMessage2 extends pp7 {
    private static final LiteMessage2 DEFAULT_INSTANCE;
    private int bitField;
    private long serial;

    static {
        LiteMessage2 data = new LiteMessage2();
        DEFAULT_INSTANCE = data;
        pp7.l(LiteMessage2.class, data);
    }

    @Override
    public final Object f(int methodToInvoke) {
        // Dispatches on one less than the argument. 1 gives the byte 1, 3 a js7 schema built on
        // the default instance, 4 a new empty instance, 5 a pg7 builder and 6 the default
        // instance. Every other value, including 2, throws a NullPointerException.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", ""};
                return new js7(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new LiteMessage2();
            case 4:
                return new pg7(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
