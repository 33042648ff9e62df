/*
 * Defines a lite protocol-buffer message with a single string label. A static block registers the
 * default instance with the runtime. dynamicMethod answers the runtime's requests for message
 * info, new instances and builders, and builders start from that default instance.
 */
package unnamed;

import java.util.Objects;

public final class ProtoMessage4 extends LiteMessage {
    private static final ProtoMessage4 DEFAULT_INSTANCE = new ProtoMessage4();
    private int bitField0;
    /**
     * Starts empty and is never null, since setLabel rejects null.
     */
    private String label_ = "";

    static {
        LiteMessage.registerDefaultInstance(ProtoMessage4.class, DEFAULT_INSTANCE);
    }

    public static MessageBuilder newBuilder() {
        return (MessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i, LiteMessage message) {
        // The selector maps the runtime's request code. 2 returns schema info, 3 a fresh message,
        // 4 a builder, and any other code returns null.
        int select = ProtoMethodSelector.select(i);
        if (select == 2) {
            Object[] objArr = {"", ""};
            ProtoMessage4 protoMessage4 = DEFAULT_INSTANCE;
            return new ProtoRawMessageInfo(protoMessage4, "", objArr);
        } else if (select == 3) {
            return new ProtoMessage4();
        } else {
            if (select != 4) {
                return null;
            }
            return new MessageBuilder(DEFAULT_INSTANCE);
        }
    }

    public final void setLabel(String str) {
        Objects.requireNonNull(str);
        // Bit 0 of bitField0 marks the label as explicitly set, separately from its value.
        this.bitField0 |= 1;
        this.label_ = str;
    }
}
