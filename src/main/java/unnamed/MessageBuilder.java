/*
 * Subclass that passes a ProtoMessageBase to ForwardingBase and adds nothing.
 */
package unnamed;

public final class MessageBuilder extends ForwardingBase {
    public MessageBuilder(ProtoMessageBase protoMessageBase) {
        super(protoMessageBase);
    }
}
