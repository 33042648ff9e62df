/*
 * Message class with a shared default instance registered with the base class. dynamicMethod
 * answers the base class's generic requests by creating instances or describing the message
 * against that default. getHeader falls back to the header's default instance when no header is
 * set.
 */
package unnamed;

public final class ProtoMessage extends MessageBase {
    private static final ProtoMessage DEFAULT_INSTANCE;
    private Header header;
    private UnknownFields unknownFields = UnknownFields.EMPTY;
    private long startTime;
    private long endTime;
    private int bitField0;

    @Override // unnamed.MessageBase
    public final Object dynamicMethod(int i, MessageBase messageBase) {
        // The int is mapped to an ordinal: 2 yields the raw message info, 3 a fresh instance, 4 an
        // info object built on the default instance, and anything else null.
        int type = ProtoUtil.toOrdinal(i);
        if (type != 2) {
            if (type == 3) {
                return new ProtoMessage();
            }
            if (type == 4) {
                return new ProtoInfo(DEFAULT_INSTANCE);
            }
            return null;
        }
        Object[] objects = {"", "", "", "", ""};
        return new ProtoRawMessageInfo(DEFAULT_INSTANCE, "", objects);
    }

    static {
        ProtoMessage protoMessage = new ProtoMessage();
        DEFAULT_INSTANCE = protoMessage;
        MessageBase.registerDefaultInstance(ProtoMessage.class, protoMessage);
    }

    public static ProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final Header getHeader() {
        Header header = this.header;
        return header == null ? Header.getDefaultInstance() : header;
    }

    public final UnknownFields getUnknownFields() {
        return this.unknownFields;
    }
}
